/*
 * Plain holder for one jobs-list row, filled through its setters; no field carries a serialized
 * name, so it is not mapped from JSON by key. The status and folder name are kept as raw strings.
 */
package com.teltetra.pei.photoeditingindia.data.model;

/**
 * One row of the jobs list: a category of a client job, as ListOfJobs parses it.
 */
public class JobDTO {

    private String folderName;
    private String status;
    private String noOfFiles;
    private String created;
    /**
     * Boxed so a job may have no timestamp; unboxing a null here would throw.
     */
    private Long timeStamp;

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setNoOfFiles(String noOfFiles) {
        this.noOfFiles = noOfFiles;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
