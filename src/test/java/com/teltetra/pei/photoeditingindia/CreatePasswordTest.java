/*
 * Checks the screen that sets a password for an account that has none, reached with the account's
 * email in the email extra. Success must store the password on the server and open PasswordPage; a
 * mismatch or an empty field must store nothing. open is static and package-visible so
 * RetrievePasswordActivityTest reuses it for the reset step.
 */
package com.teltetra.pei.photoeditingindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CreatePasswordTest extends WithRestServer {

    /**
     * Returns the screen right after the save click, so callers decide whether to read a snackbar,
     * a field error or the next started screen.
     */
    static CreatePassword open(String email, String password, String confirm) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreatePassword.class).putExtra("email", email);
        CreatePassword screen = Robolectric.buildActivity(CreatePassword.class, intent).setup().get();
        type(screen, R.id.password, password);
        type(screen, R.id.conform_password, confirm);
        screen.findViewById(R.id.save).performClick();
        return screen;
    }

    @Test
    public void equalPasswordsAreSetAndOpenPasswordPage() throws Exception {
        // A null password sets up an account that still needs one created.
        server.addAccount("new@client.test", null);
        Intent next = nextScreen(open("new@client.test", "first-pass", "first-pass"));
        assertEquals(PasswordPage.class.getName(), next.getComponent().getClassName());
        // The email is handed on under userName, the key PasswordPageTest also uses to open that
        // screen.
        assertEquals("new@client.test", next.getStringExtra("userName"));
        assertEquals("first-pass", server.passwordOf("new@client.test"));
    }

    @Test
    public void mismatchAndEmptyFieldsSetNothing() throws Exception {
        server.addAccount("new@client.test", null);
        // The expected text must match the app's string exactly, spelling included.
        assertEquals("Password dosn't match", snackbarText(open("new@client.test", "first-pass", "other-pass")));
        CreatePassword screen = open("new@client.test", "first-pass", "");
        assertEquals("Please enter confirm password", errorOf(screen, R.id.conform_password));
        // Both failed saves left the account without a password.
        assertNull(server.passwordOf("new@client.test"));

        // The back control closes the screen.
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }
}
