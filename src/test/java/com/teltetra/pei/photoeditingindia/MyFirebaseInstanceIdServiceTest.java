/*
 * Checks that the token-refresh event resolves to MyFirebaseInstanceIdService through the
 * manifest, and that onTokenRefresh for a signed-in account saves the current FCM token under the
 * key FCM Token and sends it to the server.
 */
package com.teltetra.pei.photoeditingindia;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MyFirebaseInstanceIdServiceTest extends WithRestServer {

    @Test
    public void refreshedTokenIsStoredAndSentForTheSignedInAccount() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(app.getPackageName());
        // resolveService with flags 0 finds the service this package declares for the action.
        assertEquals(MyFirebaseInstanceIdService.class.getName(), app.getPackageManager().resolveService(event, 0).serviceInfo.name);
        server.addAccount("known@client.test", "secret");
        signIn("known@client.test", "secret");

        Robolectric.setupService(MyFirebaseInstanceIdService.class).onTokenRefresh();
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, new SharedPreference().getValue(app, "FCM Token"));
        // The stored token is checked at once, but the upload is awaited since it completes after
        // onTokenRefresh returns.
        waitFor(() -> token.equals(server.fcmTokenOf("known@client.test")));
    }
}
