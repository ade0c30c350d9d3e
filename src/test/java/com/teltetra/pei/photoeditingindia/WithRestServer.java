package com.teltetra.pei.photoeditingindia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teltetra.pei.photoeditingindia.data.RetrofitClient;
import com.teltetra.pei.photoeditingindia.data.ValidateUserUtils;
import com.teltetra.pei.server.RestServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs each test against the one server replacement of this test run, emptied first, with the app
 * pointed at it as a run does: its URL is the first RetrofitClient is given.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WithRestServer {

    static RestServer server;
    private static String url;

    @Before
    public void pointAppAtServer() throws Exception {
        if (server == null) {
            server = new RestServer();
            url = server.start();
        }
        server.clear();
        RetrofitClient.getClient(url);
        ShadowChoreographer.setPaused(true);
    }

    /** Signs the account in on the server and stores its session as PasswordPage does. */
    static String signIn(String emailId, String password) throws Exception {
        String token = ValidateUserUtils.getValidateUserService().userLogin(emailId, password).execute().body().getToken();
        new SharedPreference().save(RuntimeEnvironment.getApplication(), "token", token);
        new SharedPreference().save(RuntimeEnvironment.getApplication(), "emailId", emailId);
        return token;
    }

    /** Types text into the activity's field. */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The error the activity's field shows, or null. */
    static String errorOf(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** Pulls the activity's swipe-to-refresh layout down, as a swipe does. */
    static void swipe(Activity activity, int id) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(id))).onRefresh();
    }

    /** The row at position, once the list shows count rows. */
    static View row(Activity activity, int listId, int count, int position) throws InterruptedException {
        RecyclerView list = activity.findViewById(listId);
        waitFor(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count
                && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of a view in the row, or null while it is not shown. */
    static String text(View row, int id) {
        TextView view = row.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    /**
     * Runs the main looper, frames included (a shown view holds other messages back until its
     * next frame), until done holds, for at most five seconds.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** The screen the activity opens next, once it has opened one. */
    static Intent nextScreen(Activity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The text of the Snackbar the activity shows, once it shows one. */
    static String snackbarText(Activity activity) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        waitFor(() -> root.findViewById(android.support.design.R.id.snackbar_text) != null);
        return ((TextView) root.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }
}
