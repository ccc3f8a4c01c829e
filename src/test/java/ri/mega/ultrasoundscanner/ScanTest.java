/*
 * Robolectric tests that follow a scan through its screens. A menu tap opens CamTestActivity,
 * whose surface callback starts the camera preview and whose timer opens Result after Splash.time.
 * In Result, the scan line over the tapped part's image moves down and back up. Back from each
 * screen goes where the shared Splash.ishandlcamea flag says. Every screen is built from the
 * intent the screen before it started, following the path a user takes.
 */
package ri.mega.ultrasoundscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /** Taps a part in the menu and opens the scan screen that the tap asks for. */
    static ActivityController<CamTestActivity> scanFromMenu(int part) {
        Bodynamescneer menu = Robolectric.buildActivity(Bodynamescneer.class).setup().get();
        menu.findViewById(part).performClick();
        Intent scan = shadowOf(menu).getNextStartedActivity();
        // setup runs create, start and resume, so the scan timer is already armed when this
        // returns.
        return Robolectric.buildActivity(CamTestActivity.class, scan).setup();
    }

    /** Presses back, then pauses the screen as the system does with a finishing activity. */
    static void pressBack(ActivityController<CamTestActivity> controller) {
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        // A finishing activity is not paused here on its own, and it is onPause that removes the
        // pending scan.
        controller.pause();
    }

    @Test
    public void scanPreviewsCameraThenShowsResultOfTappedPart() {
        CamTestActivity scan = scanFromMenu(R.id.liver).get();
        SurfaceView preview = scan.findViewById(R.id.surfaceView);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // The fake holder never creates a surface by itself, so each registered callback,
        // CamTestActivity's among them, is told by hand.
        for (android.view.SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // Robolectric's camera shadow reports whether startPreview ran.
        assertTrue(shadowOf(scan.camera).isPreviewing());

        // Idling 100 ms short of Splash.time must start nothing, and the next 100 ms crosses the
        // delay. Together they pin the scan to exactly Splash.time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Splash.time - 100));
        assertNull(shadowOf(scan).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent result = shadowOf(scan).getNextStartedActivity();
        assertEquals(Result.class.getName(), result.getComponent().getClassName());
        assertTrue(scan.isFinishing());

        Result shown = Robolectric.buildActivity(Result.class, result).setup().get();
        // A liver tap must pick R.drawable.liver_l. sameAs compares pixels, so any other part's
        // image fails.
        assertTrue(shown.scanImage.sameAs(BitmapFactory.decodeResource(shown.getResources(), R.drawable.liver_l)));
        // Result's GameView is its whole content, so it is the first child of
        // android.R.id.content.
        Result.GameView view = (Result.GameView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        Canvas canvas = new Canvas();
        int start = shown.y;
        view.onDraw(canvas);
        // Each draw moves y by 5: first downward (y grows), and upward once isup has turned true.
        assertEquals(start + 5, shown.y);
        // Capped at 1000 draws, so a line that never turns fails on the assertion below instead of
        // looping forever.
        for (int i = 0; i < 1000 && !shown.isup; i++) {
            view.onDraw(canvas);
        }
        int lowest = shown.y;
        view.onDraw(canvas);
        // After the turn, one draw lowers y by 5 from its lowest point.
        assertEquals(lowest - 5, shown.y);
    }

    @Test
    public void backFromMenuScanReopensMenuAndCancelsScan() {
        // The flag is static, so it is set here rather than left to whatever an earlier test did.
        Splash.ishandlcamea = false;
        ActivityController<CamTestActivity> controller = scanFromMenu(R.id.brain);
        pressBack(controller);
        CamTestActivity scan = controller.get();

        assertEquals(Bodynamescneer.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        // Waiting the full delay after the pause starts nothing, which shows the scan was
        // cancelled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Splash.time));
        assertNull(shadowOf(scan).getNextStartedActivity());
    }

    @Test
    public void cameraButtonScanBacksToSplashAndCancelsScan() {
        // Offline, the launch needs no catalog, so there is nothing to wait for before tapping
        // Camera.
        SplashTest.goOffline();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.findViewById(R.id.btnCamera).performClick();
        assertTrue(Splash.ishandlcamea);
        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertEquals(CamTestActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<CamTestActivity> controller = Robolectric.buildActivity(CamTestActivity.class, opened).setup();
        pressBack(controller);
        CamTestActivity scan = controller.get();

        // Back from a Camera-button scan starts nothing; it only finishes.
        assertNull(shadowOf(scan).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Splash.time));
        assertNull(shadowOf(scan).getNextStartedActivity());
    }

    @Test
    public void backFromResultReopensMenu() {
        // Result is built without an intent, since its back does not depend on how it was opened.
        Result result = Robolectric.buildActivity(Result.class).setup().get();
        result.onBackPressed();

        assertEquals(Bodynamescneer.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertTrue(result.isFinishing());
    }
}
