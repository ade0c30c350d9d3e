/*
 * Checks the jobs list for a signed-in account: rows built from the server's jobs, the empty
 * state, pull-to-refresh, the navigation drawer and sign-out. Jobs are added on the test server as
 * category strings with a creation time, then the screen is opened and rows are read by position
 * through row, which also takes the expected row count. assertRow compares a row's day header,
 * folder name, status text, status colour and background against resources. Drawer items are
 * triggered by calling the activity's handler directly.
 */
package com.teltetra.pei.photoeditingindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.GregorianCalendar;

public class ListOfJobsTest extends WithRestServer {

    /**
     * One address serves as the signed-in account and as the owner of every job added.
     */
    private static final String EMAIL = "known@client.test";
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Session token from signIn, kept so sign-out can be checked against the server's sessions.
     */
    private String token;

    @Before
    public void signedIn() throws Exception {
        server.addAccount(EMAIL, "secret");
        token = signIn(EMAIL, "secret");
    }

    private static ListOfJobs open() {
        return Robolectric.buildActivity(ListOfJobs.class).setup().get();
    }

    /**
     * Passes the drawer menu's item to the activity's handler without opening the drawer or
     * tapping.
     */
    private static void select(ListOfJobs screen, int itemId) {
        NavigationView drawer = screen.findViewById(R.id.nav_view);
        screen.onNavigationItemSelected(drawer.getMenu().findItem(itemId));
    }

    /**
     * A null header expects text to find no header for the row, as for a row continuing a day
     * already headed.
     */
    private void assertRow(View row, String header, String folder, String status, int statusColor, int background) {
        assertEquals(header, text(row, R.id.job_date_txt));
        assertEquals(folder, text(row, R.id.folder_name_txt));
        assertEquals(status, text(row, R.id.status_txt));
        assertEquals(app.getColor(statusColor), ((TextView) row.findViewById(R.id.status_txt)).getCurrentTextColor());
        // The row background must be a plain ColorDrawable or this cast fails.
        assertEquals(app.getColor(background), ((ColorDrawable) row.getBackground()).getColor());
    }

    @Test
    public void eachCategoryIsARowUnderItsDay() throws Exception {
        // The second category lists its keys in reverse order and both hold a bare x entry, so the
        // parse must find each field by its key rather than by position.
        server.addJob(EMAIL, System.currentTimeMillis(),
                "{Folder Name:Wedding,x,subJobStatus:Created,noOfTotalFiles:4}",
                "{noOfTotalFiles:2,subJobStatus:Completed,x,Folder Name:Portraits}");
        // Calendar months count from zero, so month 2 is the third month, which the header on row
        // 2 names.
        server.addJob(EMAIL, new GregorianCalendar(2026, 2, 5, 12, 0).getTimeInMillis(),
                "{Folder Name:Beach shoot of the fifth of March,x,subJobStatus:Inprogress,noOfTotalFiles:9}");
        ListOfJobs screen = open();

        // Status Created shows as WORK INPROGRESS, Completed as COMPLETED; the first row of the
        // current day carries the header Today.
        assertRow(row(screen, R.id.jobs_recycler_view, 3, 0), "Today", "Wedding", "WORK INPROGRESS", R.color.inProgressColor, R.color.itemcolor1);
        // Same job and day as row 0, so this row has no header. Backgrounds follow position here:
        // itemcolor1, 2 and 3 for rows 0, 1 and 2.
        assertRow(row(screen, R.id.jobs_recycler_view, 3, 1), null, "Portraits", "COMPLETED", R.color.completedColor, R.color.itemcolor2);
        // Status Inprogress also shows as WORK INPROGRESS. The 33-character folder name is cut to
        // its first 26 characters plus four dots, while Wedding and Portraits are shown whole.
        assertRow(row(screen, R.id.jobs_recycler_view, 3, 2), "5 March 2026", "Beach shoot of the fifth o....", "WORK INPROGRESS", R.color.inProgressColor, R.color.itemcolor3);
        // The no-jobs text is hidden once rows exist.
        assertEquals(View.GONE, screen.findViewById(R.id.no_active_jobs).getVisibility());
    }

    @Test
    public void aJobWithoutATimestampIsListed() throws Exception {
        // A job with a null time is still listed, and Done, a status with no special text, shows
        // upper-cased in otherStatusColor.
        server.addJob(EMAIL, null,
                "{Folder Name:Wedding,x,subJobStatus:Done,noOfTotalFiles:4}",
                "{Folder Name:Portraits,x,subJobStatus:Done,noOfTotalFiles:2}");
        // Row 1 again gets itemcolor2 and no header.
        assertRow(row(open(), R.id.jobs_recycler_view, 2, 1), null, "Portraits", "DONE", R.color.otherStatusColor, R.color.itemcolor2);
    }

    @Test
    public void noJobsShowsTheNoJobsTextAndSwipeReplacesTheRows() throws Exception {
        ListOfJobs screen = open();
        // The empty state shows only after the reply arrives, so this waits for it.
        waitFor(() -> screen.findViewById(R.id.no_active_jobs).getVisibility() == View.VISIBLE);

        server.addJob(EMAIL, System.currentTimeMillis(), "{Folder Name:Wedding,x,subJobStatus:Done,noOfTotalFiles:4}");
        // The job is added after the screen opened, so it appears only through the refresh.
        swipe(screen, R.id.swipe_refresh_layout);
        assertEquals("Wedding", text(row(screen, R.id.jobs_recycler_view, 1, 0), R.id.folder_name_txt));
        assertEquals(View.GONE, screen.findViewById(R.id.no_active_jobs).getVisibility());

        server.addJob(EMAIL, System.currentTimeMillis(), "{Folder Name:Portraits,x,subJobStatus:Done,noOfTotalFiles:2}");
        // After this swipe the server holds two jobs and the row count is 2, not 1 plus 2, so each
        // refresh replaces the rows rather than appending.
        swipe(screen, R.id.swipe_refresh_layout);
        assertEquals("Portraits", text(row(screen, R.id.jobs_recycler_view, 2, 1), R.id.folder_name_txt));
    }

    @Test
    public void drawerShowsTheEmailAndOpensItsScreensAndBackClosesItFirst() throws Exception {
        ListOfJobs screen = open();
        NavigationView navigation = screen.findViewById(R.id.nav_view);
        // The drawer header shows the signed-in email.
        assertEquals(EMAIL, ((TextView) navigation.getHeaderView(0).findViewById(R.id.nav_emailId)).getText().toString());

        // Profile starts no activity.
        select(screen, R.id.nav_profile);
        assertNull(shadowOf(screen).getNextStartedActivity());
        select(screen, R.id.nav_change_password);
        assertEquals(ChangePasswordActivity.class.getName(), nextScreen(screen).getComponent().getClassName());
        select(screen, R.id.notification_manager);
        assertEquals(NotificationSettingsActivity.class.getName(), nextScreen(screen).getComponent().getClassName());

        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, back must close it rather than finish the screen.
        screen.onBackPressed();
        // Closing animates, so the drawer's state is polled until it reports closed.
        waitFor(() -> {
            drawer.computeScroll(); // what each drawn frame does while the drawer slides
            return !drawer.isDrawerOpen(GravityCompat.START);
        });
        assertFalse(screen.isFinishing());
    }

    @Test
    public void signOutEndsTheSessionAndOpensLogin() throws Exception {
        ListOfJobs screen = open();
        select(screen, R.id.nav_signout);
        assertEquals(LoginEmail.class.getName(), nextScreen(screen).getComponent().getClassName());
        // The login screen starts before the session ends on the server, so the end is awaited.
        waitFor(() -> !server.hasSession(token));
        // The stored session token is removed as well.
        assertNull(new SharedPreference().getValue(app, "token"));
    }
}
