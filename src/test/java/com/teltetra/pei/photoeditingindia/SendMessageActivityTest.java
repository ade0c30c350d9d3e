/*
 * Checks the screen that sends a message for a signed-in account. A sent message appears in the
 * server's list for the account and the screen closes after the confirmation. An empty text, a
 * session the server rejects or a failed connection send nothing, and Up on both message screens
 * leads to the jobs list.
 */
package com.teltetra.pei.photoeditingindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Arrays;
import java.util.Collections;

public class SendMessageActivityTest extends WithRestServer {

    @Before
    public void signedIn() throws Exception {
        server.addAccount("known@client.test", "secret");
        signIn("known@client.test", "secret");
    }

    private static SendMessageActivity send(String message) {
        SendMessageActivity screen = Robolectric.buildActivity(SendMessageActivity.class).setup().get();
        type(screen, R.id.message_edt, message);
        screen.findViewById(R.id.send_btn).performClick();
        return screen;
    }

    @Test
    public void messageReachesTheOfficeAndTheScreenClosesAfterTheConfirmation() throws Exception {
        SendMessageActivity screen = send("Please brighten the second photo");
        assertEquals("Message Sent Successfully", snackbarText(screen));
        // The screen finishes some time after the confirmation, so this waits.
        waitFor(screen::isFinishing);
        // Exactly one message, the typed text, reached the server.
        assertEquals(Collections.singletonList("Please brighten the second photo"), server.messagesFrom("known@client.test"));
    }

    @Test
    public void emptyTextAndAnErrorStatusSendNothing() throws Exception {
        // An empty text is refused on the field itself.
        assertEquals("Please enter comment", errorOf(send(""), R.id.message_edt));
        // Replaces the stored token with one the server has no session for, so it answers
        // Unauthorized.
        new SharedPreference().save(RuntimeEnvironment.getApplication(), "token", "stale-session");
        assertEquals("Unauthorized", snackbarText(send("Hello")));
        // Neither the empty text nor the rejected request added a message.
        assertEquals(Collections.emptyList(), server.messagesFrom("known@client.test"));
    }

    @Test
    public void aLostConnectionIsShownAndKeepsTheText() throws Exception {
        // With failWith(0) the request gets no usable reply; the screen then shows Message not
        // sent rather than a status text.
        server.failWith(0);
        SendMessageActivity screen = send("Hello");
        assertEquals("Message not sent", snackbarText(screen));
        // The typed text stays in the field after the failure.
        assertEquals("Hello", ((EditText) screen.findViewById(R.id.message_edt)).getText().toString());
    }

    @Test
    public void upOnTheMessageScreensReturnsToTheJobsList() {
        // Both message screens must share the same Up target.
        for (Class<? extends AppCompatActivity> screenClass : Arrays.asList(SendMessageActivity.class, ViewMessageActivity.class)) {
            AppCompatActivity screen = Robolectric.buildActivity(screenClass).setup().get();
            // What the action bar's Up button does when tapped.
            assertTrue(screen.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home)));
            // The parent intent is built from the parent declared for the activity, which must be
            // ListOfJobs.
            assertEquals(ListOfJobs.class.getName(), screen.getSupportParentActivityIntent().getComponent().getClassName());
        }
    }
}
