/*
 * Declares the two job-related calls, and both authenticate by passing the caller's token in the
 * x-access-token header. Each returns an unexecuted Call that runs only when execute() or
 * enqueue() is called on it.
 */
package com.teltetra.pei.photoeditingindia.data.service;

import com.teltetra.pei.photoeditingindia.data.NetworkConstants;
import com.teltetra.pei.photoeditingindia.data.model.FcmTokenResponse;
import com.teltetra.pei.photoeditingindia.data.model.JobsResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface JobsService {

    @GET(NetworkConstants.JOBS_IN_PROGRESS)
    Call<JobsResponse> getJobs(@Header("x-access-token") String apikey);

    /**
     * Because of FormUrlEncoded, the token goes out as a form field named fcmToken in the POST
     * body, not as a query parameter.
     */
    @FormUrlEncoded
    @POST(NetworkConstants.FCM_TOKEN)
    Call<FcmTokenResponse> sendFcmToken(@Header("x-access-token") String apikey, @Field("fcmToken") String fcmToken);

}
