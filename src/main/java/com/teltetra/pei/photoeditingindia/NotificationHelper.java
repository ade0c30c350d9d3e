/*
 * Wraps a context to post notifications on one channel with id "default". The constructor creates
 * that channel at once, so builders from getNotification1 target an existing channel; notify
 * builds the notification and posts it under the given id, replacing any earlier one with that id.
 * The system notification manager is fetched lazily and cached.
 */
package com.teltetra.pei.photoeditingindia;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;

/* API requires Android Oreo*/

class NotificationHelper extends ContextWrapper{
    /**
     * Filled on first use by getManager and reused afterwards.
     */
    private NotificationManager manager;
    public static final String PRIMARY_CHANNEL = "default";

    /* Registers the notification channel, which can be used later by individual notifications.*/
    @SuppressLint("NewApi")
    public NotificationHelper(Context context) {
        super(context);

        NotificationChannel chan = new NotificationChannel(PRIMARY_CHANNEL,
                getString(R.string.notification_settings), NotificationManager.IMPORTANCE_DEFAULT);
        chan.setLightColor(android.graphics.Color.GREEN);
        // Private visibility hides the content on a secure lock screen.
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        getManager().createNotificationChannel(chan);

    }

    /* Get a notification of type 1*/
    @SuppressLint("NewApi")
    public Notification.Builder getNotification1(String title, String body) {
        return new Notification.Builder(getApplicationContext(), PRIMARY_CHANNEL)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(getSmallIcon())
                .setAutoCancel(true);
    }


    /* Send a notification.*/
    public void notify(int id, Notification.Builder notification) {
        getManager().notify(id, notification.build());
    }

    private NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }


    /**
     * A built-in platform chat icon, so no app drawable is needed.
     */
    private int getSmallIcon() {
        return android.R.drawable.stat_notify_chat;
    }
}
