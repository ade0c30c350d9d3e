/*
 * Runs whenever Firebase issues a new messaging token: it stores the token in preferences under
 * "FCM Token" and, when a login token is saved, reports it to the jobs service. The server reply
 * is ignored apart from logging failures.
 */
package com.teltetra.pei.photoeditingindia;

import android.support.annotation.NonNull;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.teltetra.pei.photoeditingindia.data.JobsUtils;
import com.teltetra.pei.photoeditingindia.data.model.FcmTokenResponse;
import com.teltetra.pei.photoeditingindia.data.service.JobsService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//Implementation for getting FCM token from google service
public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService {

    JobsService jobsService;

    @Override
    public void onTokenRefresh() {
        // Fetched on each refresh, since this callback is the only place the service is used.
        jobsService = JobsUtils.getJobsService();
        String recent_token = FirebaseInstanceId.getInstance().getToken();
        SharedPreference sharedpreference = new SharedPreference();
        sharedpreference.save(MyFirebaseInstanceIdService.this, "FCM Token", recent_token);



        String token = sharedpreference.getValue(MyFirebaseInstanceIdService.this, "token");

        // Without a login token nothing is sent; the new token is only kept locally.
        if (token != null) {

            jobsService.sendFcmToken(token, recent_token).enqueue(new Callback<FcmTokenResponse>() {
                @Override
                public void onResponse(@NonNull Call<FcmTokenResponse> call, @NonNull Response<FcmTokenResponse> response) {
                    if (response.isSuccessful()) {
                        //Do nothing
                    }
                }

                @Override
                public void onFailure(Call<FcmTokenResponse> call, Throwable t) {
                    System.out.println("Error in Send FCM token " + t);
                }
            });

        }
    }
}
