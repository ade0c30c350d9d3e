/*
 * Supplies the ValidateUserService proxy, built from the shared Retrofit instance, for account
 * validation, login, logout and password calls.
 */
package com.teltetra.pei.photoeditingindia.data;

import com.teltetra.pei.photoeditingindia.data.service.ValidateUserService;

public class ValidateUserUtils {

    public static ValidateUserService getValidateUserService()
    {
        return RetrofitClient.getClient(NetworkConstants.REST_BASE_URL).create(ValidateUserService.class);
    }
}
