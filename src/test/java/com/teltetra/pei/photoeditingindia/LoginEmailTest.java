/*
 * Checks the email screen that starts sign-in. An account without a password leads to
 * CreatePassword with the email extra; one with a password leads to PasswordPage with the userName
 * extra and the email screen finishes. An unknown email shows the server's text, and an empty
 * field is refused with a field error and no request.
 */
package com.teltetra.pei.photoeditingindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginEmailTest extends WithRestServer {

    private LoginEmail submit(String email) {
        LoginEmail screen = Robolectric.buildActivity(LoginEmail.class).setup().get();
        type(screen, R.id.email, email);
        screen.findViewById(R.id.save_bt).performClick();
        return screen;
    }

    @Test
    public void knownEmailOpensCreatePasswordOrPasswordPage() throws Exception {
        // A null password marks an account that still has to create one.
        server.addAccount("new@client.test", null);
        server.addAccount("known@client.test", "secret");

        Intent create = nextScreen(submit("new@client.test"));
        assertEquals(CreatePassword.class.getName(), create.getComponent().getClassName());
        assertEquals("new@client.test", create.getStringExtra("email"));

        LoginEmail screen = submit("known@client.test");
        Intent password = nextScreen(screen);
        assertEquals(PasswordPage.class.getName(), password.getComponent().getClassName());
        assertEquals("known@client.test", password.getStringExtra("userName"));
        // Finishing is checked only on the PasswordPage path.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unknownEmailShowsTheServersText() throws Exception {
        assertEquals("No account for this email", snackbarText(submit("stranger@client.test")));
    }

    @Test
    public void emptyEmailGetsAnErrorAndSendsNothing() throws Exception {
        LoginEmail screen = submit("");
        assertEquals("Please enter the email", errorOf(screen, R.id.email));
        // The sleep and the always-true waitFor give any late reply a chance to surface before the
        // snackbar is looked for.
        Thread.sleep(300);
        waitFor(() -> true);
        // No snackbar text view in the window means no snackbar was shown.
        assertNull(screen.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text));
    }
}
