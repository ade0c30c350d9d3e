package com.teltetra.pei.photoeditingindia;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

//Implementation for instantiating FCM Notifications and associating a notification when it receives a notification from the Google's firebase Server
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private SharedPreference sharedpreference;
    private String notificationSound;
    private String notificationVibration;
    private String notificationLED;


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Title and body come from the data payload; a missing key gives null, and a null body
        // leaves the notification without content text.
        String title = remoteMessage.getData().get("title");
        String body = remoteMessage.getData().get("body");

        System.out.println("title " + title);
        System.out.println("body " + body);

        sharedpreference = new SharedPreference();
        // These keys are the row labels that NotificationSettingsAdapter saves under, so renaming
        // a label in NotificationSettingsActivity changes the key read here.
        notificationSound = sharedpreference.getValue(getApplicationContext(), "Notification Sound");
        notificationVibration = sharedpreference.getValue(getApplicationContext(), "Notification Vibration");
        notificationLED = sharedpreference.getValue(getApplicationContext(), "Notification LED");

        System.out.println("Notification sound is : "+ notificationSound);
        System.out.println("Notification vibration is : "+ notificationVibration);
        System.out.println("Notification LED is : "+ notificationLED);

        Intent notifyIntent = new Intent(this, SplashScreenActivity.class);
// Clear the activities above the target activity
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
//Create the PendingIntent
        PendingIntent notifyPendingIntent = PendingIntent.getActivity(
                this, 0, notifyIntent, PendingIntent.FLAG_ONE_SHOT
        );


        NotificationCompat.Builder mNotifyBuilder;
        NotificationManagerCompat mNotificationManager;


        mNotifyBuilder = new NotificationCompat.Builder(this, "Photo Editing India")
                .setContentTitle(title);

        // A setting never saved counts as on, which matches the switch default; any saved value
        // other than "true" counts as off.
        if(notificationSound != null) {
            if (notificationSound.equals("true"))
                mNotifyBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        } else{
            mNotifyBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        }

        if(notificationVibration != null) {
            if (notificationVibration.equals("true"))
                mNotifyBuilder.setVibrate(new long[]{200, 200});
        } else{
            mNotifyBuilder.setVibrate(new long[]{200, 200});
        }

        if(notificationLED != null) {
            if (notificationLED.equals("true"))
                mNotifyBuilder.setLights(Color.WHITE, 1000, 1000);
        } else{
            mNotifyBuilder.setLights(Color.WHITE, 1000, 1000);
        }

        if(body!=null)
            mNotifyBuilder.setContentText(body);

        mNotifyBuilder
                .setAutoCancel(true)
// Set the icon that will appear in the notification bar
                .setSmallIcon(R.mipmap.ic_launcher_round)
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));

        // Set the intent that will fire when the user taps the notification
        mNotifyBuilder.setContentIntent(notifyPendingIntent);
        // The channel must exist before notify(), or Android 8 and later drop the notification.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotifyMgr =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
// The id of the channel.
            String id = "Photo Editing India";
// The user-visible name of the channel.
            CharSequence name = "Channel Name";
// The user-visible description of the channel.
            String description = "Channel Description";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel;
            mChannel = new NotificationChannel(id, name, importance);
            mChannel.setDescription(description);
            // From Android O on, the channel's sound, vibration and lights replace the builder's.
            mChannel.enableLights(notificationLED == null || notificationLED.equals("true"));
            mChannel.setLightColor(Color.WHITE);
            mChannel.enableVibration(notificationVibration == null || notificationVibration.equals("true"));
            if (notificationSound != null && !notificationSound.equals("true"))
                mChannel.setSound(null, null);

            if (mChannel != null) {
                mNotifyMgr.createNotificationChannel(mChannel);
            }
        }
        // Get an instance of the Notification manager
        mNotificationManager =
                NotificationManagerCompat.from(this);
// Issue the notification
        if(mNotificationManager != null) {
            // The fixed id 0 makes each new message replace the previous notification instead of
            // adding another.
            mNotificationManager.notify(0, mNotifyBuilder.build());
        }





    }


}
