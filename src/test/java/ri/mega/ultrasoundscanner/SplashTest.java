/*
 * Robolectric tests for the launch screen against the local CatalogServer. Offline, it shows only
 * its buttons and a bottom image. Online, it fills a grid and an exit list from the catalog,
 * registers the app's name once and shows a native ad. A dead server still leaves it running. The
 * class also holds helpers the other test classes use: goOffline, waitFor for background work, and
 * launchOnline.
 */
package ri.mega.ultrasoundscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;

import example.CatalogServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // start ignores repeat calls, and nothing stops the server afterwards, so later test
        // classes in the same JVM reuse it.
        CatalogServer.start();
    }

    static void goOffline() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network is how Android reports no connection, which is what the offline
        // tests rely on.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Moves the clock and idles the main looper until the condition holds; AsyncTask work runs on other threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // This runs at most 500 rounds of 10 ms, about 5 s. The sleep lets the worker thread
        // progress, and idleFor runs what it posts back to the main looper.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Checked once more so that a timeout fails with a message instead of returning quietly.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** An online launch, once the catalog request has ended and the grid has its adapter. */
    static Splash launchOnline() throws InterruptedException {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The grid's adapter marks the end of the catalog request whether or not it returned data,
        // as the server-down test relies on.
        waitFor(() -> splash.gv.getAdapter() != null);
        return splash;
    }

    @Test
    public void launchOfflineShowsButtonsAndBottomImageOnly() {
        goOffline();
        // Cleared so the last assertion proves that an offline launch posts no registration.
        CatalogServer.names.clear();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();

        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btnStart).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btnCamera).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.iv).getVisibility());
        // Offline, addgrid and native_ad_container stay empty: neither the grid nor the ad unit is
        // added.
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.addgrid)).getChildCount());
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.native_ad_container)).getChildCount());
        // An offline launch leaves gm at "0"; after a first online launch it reads "1".
        assertEquals("0", Splash.sp.getString("gm", ""));
        assertTrue(CatalogServer.names.isEmpty());
    }

    @Test
    public void onlineLaunchFillsGridFromCatalogAndOpensTappedApp() throws Exception {
        Splash splash = launchOnline();

        assertEquals(View.GONE, splash.findViewById(R.id.iv).getVisibility());
        // These counts follow the catalog file the server serves, so editing that file means
        // editing them.
        assertEquals(6, Splash.List_Data.size());
        assertEquals(2, Splash.List_Exit.size());
        GridView grid = splash.findViewById(R.id.gridView1);
        assertNotNull(grid);
        assertEquals(6, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals(Splash.List_Data.get(1).get(Splash.TAG_NAME),
                ((TextView) cell.findViewById(R.id.appname)).getText().toString());
        ImageView icon = cell.findViewById(R.id.appicon);
        // Icons load in the background, so the test waits for the drawable before clicking.
        waitFor(() -> icon.getDrawable() != null);

        // The cell's position decides the link: entry 1's TAG_LINK is opened with ACTION_VIEW.
        grid.performItemClick(cell, 1, 0);
        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Splash.List_Data.get(1).get(Splash.TAG_LINK), opened.getDataString());
    }

    @Test
    public void firstOnlineLaunchRegistersAppNameOnce() throws Exception {
        CatalogServer.names.clear();
        launchOnline();
        // Exactly one name field was posted to the registration path.
        assertEquals(1, CatalogServer.names.size());
        assertEquals("UltraSound Scanner Prank", CatalogServer.names.get(0));
        assertEquals("1", Splash.sp.getString("gm", ""));

        // A second launch in the same test, with gm now "1", posts no name.
        launchOnline();
        assertEquals(1, CatalogServer.names.size());
    }

    @Test
    public void launchWithServerDownStillShowsSplashWithEmptyGrid() throws Exception {
        // With the server stopped, the catalog request fails, and Splash must survive that. The
        // finally block restarts the server for the tests that follow.
        CatalogServer.stop();
        try {
            Splash splash = launchOnline();
            assertFalse(splash.isFinishing());
            assertTrue(Splash.List_Data.isEmpty());
            assertTrue(Splash.List_Exit.isEmpty());
            // One view still goes into addgrid even though the catalog gave nothing.
            assertEquals(1, ((ViewGroup) splash.findViewById(R.id.addgrid)).getChildCount());
        } finally {
            CatalogServer.start();
        }
    }

    @Test
    public void nativeAdFillsAdUnitSizedFromCoverImage() throws Exception {
        Splash splash = launchOnline();
        // The ad unit is the container's first child, filled once the native ad reports itself
        // loaded.
        LinearLayout adUnit = (LinearLayout) ((ViewGroup) splash.findViewById(R.id.native_ad_container)).getChildAt(0);

        assertTrue(adUnit.getChildAt(0) instanceof AdChoicesView);
        assertFalse(((TextView) adUnit.findViewById(R.id.native_ad_title)).getText().toString().isEmpty());
        assertFalse(((TextView) adUnit.findViewById(R.id.native_ad_body)).getText().toString().isEmpty());
        assertNotNull(((ImageView) adUnit.findViewById(R.id.native_ad_icon)).getDrawable());
        ViewGroup.LayoutParams media = adUnit.findViewById(R.id.native_ad_media).getLayoutParams();
        int width = splash.getResources().getDisplayMetrics().widthPixels;
        int height = splash.getResources().getDisplayMetrics().heightPixels;
        assertEquals(width, media.width);
        // The media view is full width and keeps the cover image's 1200 x 628 shape, capped at a
        // third of the screen height. On a 320 x 470 screen: 320 / 1200 * 628 = 167 and 470 / 3 =
        // 156, so the height is 156.
        assertEquals(Math.min((int) ((double) width / 1200 * 628), height / 3), media.height);
    }

    @Test
    public void startOpensBodyPartMenu() {
        goOffline();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Set true first, so the test proves that Start clears it.
        Splash.ishandlcamea = true;
        splash.findViewById(R.id.btnStart).performClick();

        assertFalse(Splash.ishandlcamea);
        assertEquals(Bodynamescneer.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
