/*
 * Checks the one-time code screen for an account that already asked for a code. The setup calls
 * the forgot-password service itself, so the server holds a code before any screen opens. The
 * right code opens CreatePassword with the email, whose save then resets the password; a wrong
 * code shows the server's message.
 */
package com.teltetra.pei.photoeditingindia;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.teltetra.pei.photoeditingindia.data.ForgetPasswordUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class RetrievePasswordActivityTest extends WithRestServer {

    @Before
    public void askForACode() throws Exception {
        server.addAccount("known@client.test", "forgotten");
        // execute runs the Retrofit call on this thread and returns with the reply, so the code
        // exists before each test starts.
        ForgetPasswordUtils.getForgetPasswordService().ForgetPassword(new ForgetPasswordEmailId("known@client.test")).execute();
    }

    private RetrievePasswordActivity submit(String otp) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RetrievePasswordActivity.class)
                .putExtra("emailId", "known@client.test");
        RetrievePasswordActivity screen = Robolectric.buildActivity(RetrievePasswordActivity.class, intent).setup().get();
        type(screen, R.id.otp_edt, otp);
        screen.findViewById(R.id.ok_btn).performClick();
        return screen;
    }

    @Test
    public void rightCodeOpensCreatePasswordThatResetsThePassword() throws Exception {
        Intent next = nextScreen(submit(server.otpOf("known@client.test")));
        assertEquals(CreatePassword.class.getName(), next.getComponent().getClassName());
        assertEquals("known@client.test", next.getStringExtra("email"));

        // The result of nextScreen is not needed; the call only lets the save complete before the
        // password is checked.
        nextScreen(CreatePasswordTest.open(next.getStringExtra("email"), "new-pass", "new-pass"));
        assertEquals("new-pass", server.passwordOf("known@client.test"));
    }

    @Test
    public void wrongCodeShowsTheServersMessage() throws Exception {
        // Picks a code other than the issued one: 000000, or 000001 when the issued code is
        // 000000.
        String wrong = server.otpOf("known@client.test").equals("000000") ? "000001" : "000000";
        assertEquals("Invalid one-time code", snackbarText(submit(wrong)));
    }
}
