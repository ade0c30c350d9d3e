/*
 * Declares a GET for viewMessages that sends only the x-access-token header and parses the reply
 * into ViewMessageResponse.
 */
package com.teltetra.pei.photoeditingindia.data.service;

import com.teltetra.pei.photoeditingindia.data.NetworkConstants;
import com.teltetra.pei.photoeditingindia.data.model.ViewMessageResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface ViewMessageService {

    @GET(NetworkConstants.ViewMessages)
    Call<ViewMessageResponse> viewMessages(@Header("x-access-token") String apikey);


}
