/*
 * Runs the app from its splash screen against a local RestServer and prints what the first screen
 * after it shows. The server must be running and the client pointed at it before the splash screen
 * is built, so any request that screen makes reaches it. The test polls until the splash screen
 * starts another activity, builds that activity from the same intent, and walks its window's view
 * tree.
 */
package com.teltetra.pei.photoeditingindia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.teltetra.pei.photoeditingindia.data.RetrofitClient;
import com.teltetra.pei.server.RestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/**
 * Starts the app as its host would: the server replacement runs, the app is pointed at it, the
 * launcher starts, and the screen it opens is shown with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        RestServer server = new RestServer();
        // The value from server.start() is handed to getClient here, before any activity exists,
        // so later requests go to this server.
        RetrofitClient.getClient(server.start());
        // With the choreographer paused, frame callbacks run only as idleFor below advances the
        // main looper's clock.
        ShadowChoreographer.setPaused(true);

        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = null;
        // Up to 100 rounds of 50 ms of looper time plus 50 ms of real time, about 5 seconds of
        // each; the real sleep lets work on other threads finish. The loop stops at the first
        // started intent.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            next = shadowOf(splash).getNextStartedActivity();
        }
        // If nothing was started within the 100 rounds, next is still null and this line throws,
        // failing the run.
        Class<? extends Activity> screenClass =
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // Built from the same intent so the screen receives the splash screen's extras.
        Activity screen = Robolectric.buildActivity(screenClass, next).setup().get();
        System.out.println("The launcher opened " + screenClass.getSimpleName() + ", showing:");
        printTexts(screen.getWindow().getDecorView());
        server.stop();
    }

    /**
     * Depth-first walk that skips hidden views with their subtrees. An empty text view, such as an
     * unfilled EditText, prints its hint in brackets; views that are neither text views, image
     * buttons nor groups print nothing.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            boolean empty = textView.getText().length() == 0;
            System.out.println("  " + (empty ? "[" + textView.getHint() + "]" : textView.getText()));
        } else if (view instanceof ImageButton) {
            System.out.println("  (" + view.getContentDescription() + ")");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
