package com.teltetra.pei.photoeditingindia;

/**
 * JSON body of the verifyOtp request.
 */
public class OtpVerifyData {

    private String emailId;
    private String otp;

    public OtpVerifyData(String emailId, String otp) {
        this.emailId = emailId;
        this.otp = otp;
    }
}
