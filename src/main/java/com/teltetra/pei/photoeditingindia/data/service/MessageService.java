/*
 * Declares the send-message POST, which puts the token in the x-access-token header and
 * form-encodes the text as the message field, so the input Hello is sent as message=Hello.
 */
package com.teltetra.pei.photoeditingindia.data.service;

import com.teltetra.pei.photoeditingindia.data.NetworkConstants;
import com.teltetra.pei.photoeditingindia.data.model.SendMessageResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface MessageService {

    @FormUrlEncoded
    @POST(NetworkConstants.SendMessage)
    Call<SendMessageResponse> sendMessage(@Header("x-access-token") String apikey, @Field("message") String message);
}
