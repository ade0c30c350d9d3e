package com.teltetra.pei.photoeditingindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.support.design.widget.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ListOfJobsTest extends WithRestServer {

    private final Context app = RuntimeEnvironment.getApplication();

    private static void select(ListOfJobs screen, int itemId) {
        NavigationView drawer = screen.findViewById(R.id.nav_view);
        screen.onNavigationItemSelected(drawer.getMenu().findItem(itemId));
    }

    @Test
    public void signOutEndsTheSessionAndOpensLogin() throws Exception {
        server.addAccount("known@client.test", "secret");
        String token = signIn("known@client.test", "secret");
        ListOfJobs screen = Robolectric.buildActivity(ListOfJobs.class).setup().get();

        select(screen, R.id.nav_signout);
        assertEquals(LoginEmail.class.getName(), nextScreen(screen).getComponent().getClassName());
        waitFor(() -> !server.hasSession(token));
        assertNull(new SharedPreference().getValue(app, "token"));
    }
}
