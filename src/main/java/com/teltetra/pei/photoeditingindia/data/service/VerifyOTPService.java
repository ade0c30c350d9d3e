/*
 * Declares the OTP verification POST, where the OtpVerifyData object is serialized to JSON as the
 * whole request body and the reply is parsed into VerifyOTPResponse.
 */
package com.teltetra.pei.photoeditingindia.data.service;

import com.teltetra.pei.photoeditingindia.OtpVerifyData;
import com.teltetra.pei.photoeditingindia.data.NetworkConstants;
import com.teltetra.pei.photoeditingindia.data.model.VerifyOTPResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VerifyOTPService {

    @POST(NetworkConstants.OTPVERIFY)
    Call<VerifyOTPResponse> otpVerify(@Body OtpVerifyData otpVerifyData);
}
