/*
 * Tests the reply screen against RestServer through WithRestServer. Before each test, a known
 * account signs in and sends one message of its own, so viewMessages always returns an entry that
 * has no peiMessage. The row counts below show that the screen lists only replies. The tests cover
 * three things: day headers over replies, the no-messages label and reloads on resume or swipe,
 * and a refused refresh that stops the spinner and shows a Snackbar.
 */
package com.teltetra.pei.photoeditingindia;

import static org.junit.Assert.assertEquals;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.teltetra.pei.photoeditingindia.data.MessageUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.GregorianCalendar;

public class ViewMessageActivityTest extends WithRestServer {

    private static final String EMAIL = "known@client.test";
    private String token;

    @Before
    public void signedIn() throws Exception {
        server.addAccount(EMAIL, "secret");
        token = signIn(EMAIL, "secret");
        MessageUtils.getMessageService().sendMessage(token, "Not answered yet").execute();
    }

    /**
     * text() gives null for a hidden view, so a null header asserts that the row shows no date
     * header.
     */
    private static void assertRow(View row, String header, String message, String time) {
        assertEquals(header, text(row, R.id.date));
        assertEquals(message, text(row, R.id.message));
        assertEquals(time, text(row, R.id.time));
    }

    @Test
    public void repliesAreListedUnderTheirDays() throws Exception {
        // Replies are added newest first, and the server returns them in that order.
        // GregorianCalendar months start at 0, so month 2 is March. The two 5 March replies share
        // a day, so only the first of them, row 1, shows a header.
        server.addReply(EMAIL, "Second album started", System.currentTimeMillis());
        server.addReply(EMAIL, "Colours corrected", new GregorianCalendar(2026, 2, 5, 15, 30).getTimeInMillis());
        server.addReply(EMAIL, "Your album is ready", new GregorianCalendar(2026, 2, 5, 10, 0).getTimeInMillis());
        ViewMessageActivity screen = Robolectric.buildActivity(ViewMessageActivity.class).setup().get();

        // Only the header of row 0 is checked, because its time follows the current clock.
        assertEquals("Today", text(row(screen, R.id.view_message_recycler_view, 3, 0), R.id.date));
        assertRow(row(screen, R.id.view_message_recycler_view, 3, 1), "5 March 2026", "Colours corrected", " 03:30 PM");
        assertRow(row(screen, R.id.view_message_recycler_view, 3, 2), null, "Your album is ready", " 10:00 AM");
        assertEquals(View.GONE, screen.findViewById(R.id.no_messages).getVisibility());
    }

    @Test
    public void noRepliesShowTheLabelAndResumeAndSwipeReload() throws Exception {
        ActivityController<ViewMessageActivity> controller = Robolectric.buildActivity(ViewMessageActivity.class).setup();
        ViewMessageActivity screen = controller.get();
        // Runs the main looper for a single 20 ms step before the label is checked.
        waitFor(() -> true);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_messages).getVisibility());

        server.addReply(EMAIL, "Your album is ready", System.currentTimeMillis());
        // Pausing and resuming is expected to fetch again. row() then waits until the list holds
        // exactly one row.
        controller.pause().resume();
        assertEquals("Your album is ready", text(row(screen, R.id.view_message_recycler_view, 1, 0), R.id.message));
        server.addReply(EMAIL, "Colours corrected", System.currentTimeMillis());
        // Triggers the layout's refresh listener directly. row(..., 2, 1) then waits for two rows,
        // the newer reply being second.
        swipe(screen, R.id.message_view_swipe_refresh_layout);
        assertEquals("Colours corrected", text(row(screen, R.id.view_message_recycler_view, 2, 1), R.id.message));
        assertEquals(View.GONE, screen.findViewById(R.id.no_messages).getVisibility());
    }

    @Test
    public void aRefreshTheServerRefusesStopsTheSpinnerAndIsShown() throws Exception {
        // Replaces the token saved in signedIn with one the server never issued, so viewMessages
        // is answered with 401. The test expects the Snackbar to read "Unauthorized", not the
        // body's "Invalid token".
        new SharedPreference().save(RuntimeEnvironment.getApplication(), "token", "stale-session");
        ViewMessageActivity screen = Robolectric.buildActivity(ViewMessageActivity.class).setup().get();
        SwipeRefreshLayout refresh = screen.findViewById(R.id.message_view_swipe_refresh_layout);
        // The spinner is switched on first, so the later wait for it to stop can only pass once
        // the refused call's handling turns it off.
        refresh.setRefreshing(true);
        swipe(screen, R.id.message_view_swipe_refresh_layout);
        waitFor(() -> !refresh.isRefreshing());
        assertEquals("Unauthorized", snackbarText(screen));
    }
}
