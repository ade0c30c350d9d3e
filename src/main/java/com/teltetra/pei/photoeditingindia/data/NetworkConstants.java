/*
 * Holds the base URL and the relative endpoint paths that the service interfaces use in their
 * Retrofit annotations, along with a few string and int constants. Interface fields are implicitly
 * public static final, so they count as the compile-time constants that annotation values require.
 */
package com.teltetra.pei.photoeditingindia.data;

public interface NetworkConstants {

    /**
     * The trailing slash matters because Retrofit resolves each relative path against this base,
     * so Login ends up at the path app/login on this host.
     */
    String REST_BASE_URL = "https://api.example:3030/app/";
    String CreatePassword = "createPassword";
    String Login = "login";
    String Validateuser = "validateUser";
    String LOGOUT = "logout";
    String CHANGEPASSWORD = "changePassword";
    String FORGETPASSWORD = "forgotPassword";
    String OTPVERIFY = "verifyOtp";
    String JOBS_IN_PROGRESS = "jobsInProgress";
    String SendMessage = "sendMessage";
    String MESSAGE_SENT = "message sent";
    String SUCCESS_MESSAGE = "success";
    String ViewMessages = "viewMessages";
    String FCM_TOKEN = "fcmToken";

    int USER_EXISTS = 2000;
    int USER_DOSNOT_EXISTS = 3000;


}
