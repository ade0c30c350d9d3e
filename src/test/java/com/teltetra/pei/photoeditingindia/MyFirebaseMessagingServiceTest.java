/*
 * Hands a data message straight to the messaging service and inspects the notification it posts.
 * Title and body come from the data map, the channel's sound follows the saved preference, and
 * tapping opens the splash screen. It uses the plain Robolectric runner rather than
 * WithRestServer, so no server is started.
 */
package com.teltetra.pei.photoeditingindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void pushedMessageIsPostedAsTheSettingsSay() {
        Context app = RuntimeEnvironment.getApplication();
        // Only sound is switched off; vibration and LED are left unsaved.
        new SharedPreference().save(app, "Notification Sound", "false");
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // The messaging event must resolve to this service through the manifest.
        assertEquals(MyFirebaseMessagingService.class.getName(), app.getPackageManager().resolveService(event, 0).serviceInfo.name);

        Map<String, String> data = new HashMap<>();
        data.put("title", "Wedding album");
        data.put("body", "Your photos are edited");
        // onMessageReceived is called directly instead of through a delivered Firebase event.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));

        // getNotification(0) reads the notification posted with id 0.
        Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals("Wedding album", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your photos are edited", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // On this Android version the channel carries sound, vibration and lights.
        NotificationChannel channel = app.getSystemService(NotificationManager.class).getNotificationChannel(posted.getChannelId());
        // No sound follows the saved false, while the unsaved vibration and LED settings behave as
        // on.
        assertNull(channel.getSound());
        assertTrue(channel.shouldVibrate());
        assertTrue(channel.shouldShowLights());
        // getSavedIntent reads the intent wrapped in the notification's PendingIntent.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), tap.getComponent().getClassName());
    }
}
