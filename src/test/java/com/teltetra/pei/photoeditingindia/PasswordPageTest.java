/*
 * Checks the password screen opened for one account through the userName extra. A right password
 * stores the session token and email in preferences, sends a previously saved FCM token to the
 * server and opens the jobs list. A wrong password or a server error leaves no token, and the back
 * and forgot-password controls open their screens.
 */
package com.teltetra.pei.photoeditingindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class PasswordPageTest extends WithRestServer {

    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreference preferences = new SharedPreference();

    private PasswordPage open() {
        Intent intent = new Intent(app, PasswordPage.class).putExtra("userName", "known@client.test");
        return Robolectric.buildActivity(PasswordPage.class, intent).setup().get();
    }

    /**
     * Overloads the inherited two-argument signIn: this one adds the account with password secret
     * and signs in through the screen.
     */
    private PasswordPage signIn(String password) {
        server.addAccount("known@client.test", "secret");
        PasswordPage screen = open();
        type(screen, R.id.password, password);
        screen.findViewById(R.id.signin).performClick();
        return screen;
    }

    @Test
    public void rightPasswordStoresTheSessionSendsTheFcmTokenAndOpensJobs() throws Exception {
        // Saved before sign-in so there is a token to send afterwards.
        preferences.save(app, "FCM Token", "device-token");
        Intent next = nextScreen(signIn("secret"));
        assertEquals(ListOfJobs.class.getName(), next.getComponent().getClassName());
        // The stored token must be a live session on the server.
        assertTrue(server.hasSession(preferences.getValue(app, "token")));
        assertEquals("known@client.test", preferences.getValue(app, "emailId"));
        assertEquals("device-token", server.fcmTokenOf("known@client.test"));
    }

    @Test
    public void wrongPasswordIsRejected() throws Exception {
        // The expected text comes from the app's own string resource.
        assertEquals(app.getString(R.string.incorrect_password), snackbarText(signIn("guess")));
        assertNull(preferences.getValue(app, "token"));
    }

    @Test
    public void aServerErrorClosesTheSpinnerAndIsShown() throws Exception {
        // The server answers with status 500, whose reason text is what the snackbar shows.
        server.failWith(500);
        assertEquals("Internal Server Error", snackbarText(signIn("secret")));
        // The latest dialog is the spinner shown during the request; it must be closed after the
        // failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(preferences.getValue(app, "token"));
    }

    @Test
    public void backAndForgotPasswordOpenTheirScreens() throws Exception {
        PasswordPage screen = open();
        screen.findViewById(R.id.forgot_password).performClick();
        assertEquals(ForgetPasswordActivity.class.getName(), nextScreen(screen).getComponent().getClassName());
        // Back opens LoginEmail and finishes this screen.
        screen.findViewById(R.id.back).performClick();
        assertEquals(LoginEmail.class.getName(), nextScreen(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
