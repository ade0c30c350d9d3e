/*
 * Checks that the launch screen picks its next screen from the saved session. On a first run, with
 * no "token" saved, it opens LoginEmail. Once any value is saved under "token" through
 * SharedPreference, it opens ListOfJobs. Each check builds a new SplashScreenActivity and polls
 * for the intent it starts.
 */
package com.teltetra.pei.photoeditingindia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void launcherOpensLoginWithoutTokenAndJobsListWithOne() throws Exception {
        assertEquals(LoginEmail.class.getName(), screenOpenedByLauncher());

        new SharedPreference().save(RuntimeEnvironment.getApplication(), "token", "session");
        assertEquals(ListOfJobs.class.getName(), screenOpenedByLauncher());
    }

    private String screenOpenedByLauncher() throws InterruptedException {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Polls up to 100 times with 50 ms real sleeps, about five seconds in all. Idling the main
        // looper on each pass runs any navigation the splash has posted by then.
        for (int i = 0; i < 100; i++) {
            // getNextStartedActivity removes the intent it returns, so the second launch's check
            // never sees the first launch's LoginEmail intent again.
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                return next.getComponent().getClassName();
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        throw new AssertionError("the launcher opened no screen");
    }
}
