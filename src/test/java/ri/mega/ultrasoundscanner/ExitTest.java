/*
 * Robolectric tests for the exit screen reached by back on Splash. With a catalog, it lists the
 * apps set aside for it and opens their links. Offline, it shows a notice and refuses More Apps.
 * Its Yes and No buttons are the only ways out. Each Exit is built from the very intent Splash
 * started, so it runs as the app would open it.
 */
package ri.mega.ultrasoundscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import example.CatalogServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    /** Splash's back opens Exit; the Exit that this returns is started from that intent. */
    static Exit exitFrom(Splash splash) {
        splash.onBackPressed();
        return Robolectric.buildActivity(Exit.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    @Test
    public void listsRemainingCatalogAppsAndOpensTheirLinks() throws Exception {
        // ExitTest has no setup of its own, and start does nothing when SplashTest has already
        // left the server running.
        CatalogServer.start();
        Exit exit = exitFrom(SplashTest.launchOnline());
        ListView list = exit.findViewById(R.id.list_exit);

        // ll_exit is the offline notice, hidden once the list has data.
        assertEquals(View.GONE, exit.findViewById(R.id.ll_exit).getVisibility());
        // There are two rows because Splash keeps two List_Exit entries from the served catalog,
        // as SplashTest also checks.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals(Splash.List_Exit.get(1).get(Splash.TAG_NAME),
                ((TextView) row.findViewById(R.id.appname1)).getText().toString());
        // Row images load in the background, so the test polls until the install image arrives
        // before clicking.
        SplashTest.waitFor(() -> ((ImageView) row.findViewById(R.id.imgInstall)).getDrawable() != null);

        // Position 1 picks the link: the started intent must carry List_Exit entry 1's TAG_LINK.
        list.performItemClick(row, 1, 0);
        assertEquals(Splash.List_Exit.get(1).get(Splash.TAG_LINK), shadowOf(exit).getNextStartedActivity().getDataString());
        exit.findViewById(R.id.btnmore).performClick();
        // getNextStartedActivity also removes the intent it returns, so this one is the intent
        // from More Apps, not the earlier row click.
        Intent more = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // More Apps opens the account link of the first List_Data entry, not anything from
        // List_Exit.
        assertEquals(Splash.List_Data.get(0).get(Splash.TAG_ACCOUNT_LINK), more.getDataString());
    }

    @Test
    public void offlineShowsNoListAndTellsMoreAppsNeedsInternet() {
        SplashTest.goOffline();
        Exit exit = exitFrom(Robolectric.buildActivity(Splash.class).setup().get());

        assertEquals(View.VISIBLE, exit.findViewById(R.id.ll_exit).getVisibility());
        assertEquals(View.GONE, exit.findViewById(R.id.list_exit).getVisibility());
        exit.findViewById(R.id.btnmore).performClick();
        // The text is matched letter for letter, so rewording the app's toast breaks this test.
        assertEquals("No Internet Conection Available", ShadowToast.getTextOfLatestToast());
        // Null shows that no browser intent was started.
        assertNull(shadowOf(exit).getNextStartedActivity());
    }

    @Test
    public void yesClosesAppNoBroadcastsCloseAndReturnsBackIsIgnored() {
        SplashTest.goOffline();
        Exit exit = exitFrom(Robolectric.buildActivity(Splash.class).setup().get());
        // Back is swallowed: Exit stays open, so only the two buttons leave it.
        exit.onBackPressed();
        assertFalse(exit.isFinishing());

        exit.findViewById(R.id.btnno).performClick();
        assertTrue(exit.isFinishing());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast is checked, since earlier ones may already be in the list.
        assertEquals("ACTION_CLOSE", sent.get(sent.size() - 1).getAction());

        // A second Exit is needed because the first one is already finishing.
        Exit again = exitFrom(Robolectric.buildActivity(Splash.class).setup().get());
        again.findViewById(R.id.btnyes).performClick();
        assertTrue(again.isFinishing());
    }
}
