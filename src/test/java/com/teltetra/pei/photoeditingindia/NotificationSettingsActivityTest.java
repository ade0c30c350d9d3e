/*
 * Checks the notification settings list. It shows three rows labelled with the preference keys,
 * each switch starts on, and each tap saves true or false as a string under that row's label. A
 * fresh screen reads the saved values back.
 */
package com.teltetra.pei.photoeditingindia;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.Switch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class NotificationSettingsActivityTest extends WithRestServer {

    /**
     * The labels double as the preference keys, as the getValue calls below show.
     */
    private static final String[] LABELS = {"Notification Sound", "Notification Vibration", "Notification LED"};

    private static Switch switchOf(View row) {
        return row.findViewById(R.id.setting_switch);
    }

    @Test
    public void switchesStartOnAndEachChangeIsSavedUnderItsLabel() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        NotificationSettingsActivity screen = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        for (int i = 0; i < LABELS.length; i++) {
            View row = row(screen, R.id.notification_settings_rv, 3, i);
            assertEquals(LABELS[i], text(row, R.id.setting_name));
            assertEquals(true, switchOf(row).isChecked());
        }

        // Row 1 is vibration; one tap turns it off and saves false.
        switchOf(row(screen, R.id.notification_settings_rv, 3, 1)).performClick();
        assertEquals("false", new SharedPreference().getValue(app, "Notification Vibration"));
        // Two taps on LED go on, off, on, and the final save is true, so each tap overwrites the
        // last value.
        switchOf(row(screen, R.id.notification_settings_rv, 3, 2)).performClick();
        switchOf(row(screen, R.id.notification_settings_rv, 3, 2)).performClick();
        assertEquals("true", new SharedPreference().getValue(app, "Notification LED"));

        // A new screen still shows vibration off, read back from preferences.
        screen = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        assertEquals(false, switchOf(row(screen, R.id.notification_settings_rv, 3, 1)).isChecked());
    }
}
