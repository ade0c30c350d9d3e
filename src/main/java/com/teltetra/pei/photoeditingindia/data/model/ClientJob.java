package com.teltetra.pei.photoeditingindia.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one entry of clientJobs in the jobsInProgress reply.
 */
public class ClientJob {

    @SerializedName("jobCreated")
    @Expose
    private String jobCreated;
    @SerializedName("jobDetails")
    @Expose
    private JobDetails jobDetails;

    public String getJobCreated() {
        return jobCreated;
    }

    public JobDetails getJobDetails() {
        return jobDetails;
    }
}
