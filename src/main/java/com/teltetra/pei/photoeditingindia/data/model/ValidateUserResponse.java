/*
 * Model for the validateUser reply, holding a numeric code and a loggedIn string read from the
 * JSON keys code and loggedIn.
 */
package com.teltetra.pei.photoeditingindia.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateUserResponse {

    @SerializedName("code")
    @Expose
    private Integer code;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(String loggedIn) {
        this.loggedIn = loggedIn;
    }

    @SerializedName("loggedIn")
    @Expose
    private String loggedIn;


}
