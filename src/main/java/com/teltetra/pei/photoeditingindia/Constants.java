/*
 * Holds shared string keys; ForgetPasswordActivity uses EMAILID as the extra name for the e-mail
 * it passes onward.
 */
package com.teltetra.pei.photoeditingindia;

public interface Constants {

    String TOKEN = "token";
    String SUCCESS = "success";
    String FCM_TOKEN = "FCM Token";
    String EMAILID = "emailId";
    String NOTIFICATIONSOUND = "Notification Sound";
    String NOTIFICATIONVIBRATION = "Notification Vibration";
    String NOTIFICATIONLED = "Notification LED";

}
