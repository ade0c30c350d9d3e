/*
 * Declares the forgot-password POST, where the ForgetPasswordEmailId argument is serialized by the
 * Gson converter as the JSON request body and the reply is parsed into ForgetPasswordResponse.
 */
package com.teltetra.pei.photoeditingindia.data.service;

import com.teltetra.pei.photoeditingindia.ForgetPasswordEmailId;
import com.teltetra.pei.photoeditingindia.data.NetworkConstants;
import com.teltetra.pei.photoeditingindia.data.model.ForgetPasswordResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ForgetPasswordService {

    @POST(NetworkConstants.FORGETPASSWORD)
    Call<ForgetPasswordResponse> ForgetPassword(@Body ForgetPasswordEmailId forgetPasswordEmailId);
}
