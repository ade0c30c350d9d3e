package com.teltetra.pei.photoeditingindia.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one reply from the editing office; the timestamp is null while unanswered.
 */
public class Message {

    @SerializedName("peiMessage")
    @Expose
    private String peiMessage;
    @SerializedName("replyTimestamp")
    @Expose
    private Long replyTimestamp;

    public String getPeiMessage() {
        return peiMessage;
    }

    public Long getReplyTimestamp() {
        return replyTimestamp;
    }
}
