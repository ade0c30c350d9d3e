/*
 * Stand-in for Firebase's FirebaseInstanceId, whose client at this API is served nowhere here
 * and whose push service is Google's server. Only what the app calls: the registration token of
 * this install, made once at random.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
