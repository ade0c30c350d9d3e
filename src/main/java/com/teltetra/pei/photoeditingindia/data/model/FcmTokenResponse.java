package com.teltetra.pei.photoeditingindia.data.model;

/**
 * Gson model for a reply whose body the app does not read.
 */
public class FcmTokenResponse {
}
