/*
 * Wraps the clientJobs array of the jobs-in-progress reply, and getClientJobs returns null rather
 * than an empty list when that key is missing.
 */
package com.teltetra.pei.photoeditingindia.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JobsResponse {

    public List<ClientJob> getClientJobs() {
        return clientJobs;
    }

    public void setClientJobs(List<ClientJob> clientJobs) {
        this.clientJobs = clientJobs;
    }

    @SerializedName("clientJobs")
    @Expose
    private List<ClientJob> clientJobs = null;


}
