package com.teltetra.pei.photoeditingindia;

/**
 * JSON body of the forgotPassword request.
 */
public class ForgetPasswordEmailId {

    private String emailId;

    public ForgetPasswordEmailId(String emailId) {
        this.emailId = emailId;
    }
}
