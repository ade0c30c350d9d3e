/*
 * Checks the forgot-password screen. A known email makes the server issue a one-time code and
 * opens RetrievePasswordActivity with the email as the emailId extra; an unknown email shows the
 * server's own message in a snackbar.
 */
package com.teltetra.pei.photoeditingindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ForgetPasswordActivityTest extends WithRestServer {

    private ForgetPasswordActivity submit(String email) {
        ForgetPasswordActivity screen = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(screen, R.id.email_id_for_otp, email);
        screen.findViewById(R.id.submit_btn).performClick();
        return screen;
    }

    @Test
    public void knownEmailGetsACodeAndOpensTheCodeScreen() throws Exception {
        server.addAccount("known@client.test", "secret");
        Intent next = nextScreen(submit("known@client.test"));
        assertEquals(RetrievePasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("known@client.test", next.getStringExtra("emailId"));
        // Only that a code exists is checked here; RetrievePasswordActivityTest reads its value
        // back from the server.
        assertNotNull(server.otpOf("known@client.test"));
    }

    @Test
    public void unknownEmailShowsTheServersMessage() throws Exception {
        // No account was added, so the server does not know this email.
        assertEquals("No account for this email", snackbarText(submit("stranger@client.test")));
    }
}
