/*
 * Creates a VerifyOTPService proxy from the shared Retrofit instance, so OTP checks post to the
 * verifyOtp endpoint.
 */
package com.teltetra.pei.photoeditingindia.data;

import com.teltetra.pei.photoeditingindia.data.service.VerifyOTPService;

public class OtpVerifyUtils {

    public static VerifyOTPService getVefifyOTPService()
    {
        return RetrofitClient.getClient(NetworkConstants.REST_BASE_URL).create(VerifyOTPService.class);
    }
}
