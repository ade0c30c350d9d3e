/*
 * Gson model of a reply with one "message" string; getMessage returns null when the JSON has no
 * such key.
 */
package com.teltetra.pei.photoeditingindia.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendMessageResponse {

    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
