/*
 * Gson model for a reply that lists Message entries under the messages key.
 */
package com.teltetra.pei.photoeditingindia.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wraps the viewMessages reply.
 */
public class ViewMessageResponse {

    /**
     * Stays null, not empty, when the reply has no messages key.
     */
    @SerializedName("messages")
    @Expose
    private List<Message> messages = null;

    public List<Message> getMessages() {
        return messages;
    }
}
