/*
 * Hands out a ForgetPasswordService proxy built from the shared RetrofitClient instance, so
 * forgot-password calls resolve against REST_BASE_URL.
 */
package com.teltetra.pei.photoeditingindia.data;

import com.teltetra.pei.photoeditingindia.data.service.ForgetPasswordService;

public class ForgetPasswordUtils {

    public static ForgetPasswordService getForgetPasswordService()
    {
        return RetrofitClient.getClient(NetworkConstants.REST_BASE_URL).create(ForgetPasswordService.class);
    }
}
