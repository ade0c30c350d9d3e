/*
 * Screen listing three notification toggles. Each name added to the list is both a row label and a
 * preference key: the adapter saves each switch under its label, and MyFirebaseMessagingService
 * reads the same three strings, so renaming a label here changes which stored value that service
 * reads.
 */
package com.teltetra.pei.photoeditingindia;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.ArrayList;

public class NotificationSettingsActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private NotificationSettingsAdapter notificationSettingsAdapter;

    ArrayList<String> notificationsettings = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notification_settings);
        OrientationLock.orientationLock(this);


        // The custom action bar layout is set before the title view is looked up; that lookup
        // finds the action_bar_title id by name at runtime.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);
        TextView textview = (TextView) findViewById(getResources().getIdentifier("action_bar_title", "id", getPackageName()));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        textview.setText(R.string.notifications_settings);

        mRecyclerView = (RecyclerView) findViewById(R.id.notification_settings_rv);
        // Insertion order is row order on screen.
        notificationsettings.add("Notification Sound");
        notificationsettings.add("Notification Vibration");
        notificationsettings.add("Notification LED");

        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        notificationSettingsAdapter = new NotificationSettingsAdapter(notificationsettings, this);
        mRecyclerView.setAdapter(notificationSettingsAdapter);


    }
}
