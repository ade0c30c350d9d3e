/*
 * Gathers the account calls on one Retrofit interface: creating a password, logging in, checking
 * an email, logging out and changing a password. Only logout and userChangePassword carry the
 * x-access-token header, while the other calls identify the user by emailId alone.
 */
package com.teltetra.pei.photoeditingindia.data.service;

import com.teltetra.pei.photoeditingindia.data.NetworkConstants;
import com.teltetra.pei.photoeditingindia.data.model.ChangePasswordResponse;
import com.teltetra.pei.photoeditingindia.data.model.CreatePasswordResponse;
import com.teltetra.pei.photoeditingindia.data.model.LoginResponse;
import com.teltetra.pei.photoeditingindia.data.model.LogoutResponse;
import com.teltetra.pei.photoeditingindia.data.model.ValidateUserResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ValidateUserService {
    /**
     * Both values travel as form-encoded fields in the POST body, so they do not appear in the
     * URL.
     */
    @FormUrlEncoded
    @POST(NetworkConstants.CreatePassword)
    Call<CreatePasswordResponse> createPassword(@Field("emailId") String emailId, @Field("password") String password);

    @FormUrlEncoded
    @POST(NetworkConstants.Login)
    Call<LoginResponse> userLogin(@Field("emailId") String emailId, @Field("password") String password);

    /**
     * A GET that appends emailId as a query parameter, so the request path ends in
     * validateUser?emailId= followed by the encoded email.
     */
    @GET(NetworkConstants.Validateuser)
    Call<ValidateUserResponse> validateUser(@Query("emailId") String emailId);

    @GET(NetworkConstants.LOGOUT)
    Call<LogoutResponse> logout(@Header("x-access-token") String apikey);

    /**
     * Sends the old and new passwords as form fields in the body, next to the token in the header.
     */
    @FormUrlEncoded
    @POST(NetworkConstants.CHANGEPASSWORD)
    Call<ChangePasswordResponse> userChangePassword(@Header("x-access-token") String apikey,
                                                    @Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);


}
