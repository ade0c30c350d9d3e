/*
 * Checks the change-password screen for a signed-in account whose password starts as old-pass.
 * Each case fills the current, new and confirm fields through submit and taps save. Results are
 * read from the snackbar, a field error, or the password the test server holds for the account.
 */
package com.teltetra.pei.photoeditingindia;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ChangePasswordActivityTest extends WithRestServer {

    /**
     * Runs before each test so every screen opens with a session; the token signIn returns is not
     * needed here.
     */
    @Before
    public void signedIn() throws Exception {
        server.addAccount("known@client.test", "old-pass");
        signIn("known@client.test", "old-pass");
    }

    private ChangePasswordActivity submit(String current, String newPassword, String confirm) {
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(screen, R.id.current_password, current);
        type(screen, R.id.new_password, newPassword);
        type(screen, R.id.confirm_password, confirm);
        screen.findViewById(R.id.save_password_btn).performClick();
        return screen;
    }

    @Test
    public void rightPasswordIsUpdatedShownAndTheScreenCloses() throws Exception {
        ChangePasswordActivity screen = submit("old-pass", "new-pass", "new-pass");
        assertEquals("Password Updated", snackbarText(screen));
        // The screen finishes some time after the confirmation shows, so this waits instead of
        // checking at once.
        waitFor(screen::isFinishing);
        assertEquals("new-pass", server.passwordOf("known@client.test"));
    }

    @Test
    public void wrongMismatchedOrEmptyPasswordsChangeNothing() throws Exception {
        // Each submit opens a fresh screen, so the three checks do not share field contents.
        assertEquals("Incorrect Password", snackbarText(submit("guess", "new-pass", "new-pass")));
        assertEquals("new password and confirm password must be same", snackbarText(submit("old-pass", "new-pass", "other")));
        // An empty current password is reported as an error on that field.
        ChangePasswordActivity screen = submit("", "new-pass", "new-pass");
        assertEquals(screen.getString(R.string.current_password_error), errorOf(screen, R.id.current_password));
        // Checked after all three submits: none of them may have changed the stored password.
        assertEquals("old-pass", server.passwordOf("known@client.test"));
    }
}
