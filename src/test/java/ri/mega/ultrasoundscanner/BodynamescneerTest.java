/*
 * Robolectric tests for the body-part menu. Each of its ten part buttons records its index in the
 * static Bodynamescneer.scnertype and moves on to the scan screen. The banner ad appears only with
 * a network, back returns to Splash, and randam covers a half-open range. Each test builds fresh
 * activities, and SplashTest.goOffline takes the network away for the rest of that test.
 */
package ri.mega.ultrasoundscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BodynamescneerTest {
    /**
     * Order matters: a button's index in this array is the scnertype its click must set, so
     * pregnency is 0 and uterus is 9.
     */
    static final int[] PARTS = { R.id.pregnency, R.id.liver, R.id.bladder, R.id.brain, R.id.kidney,
            R.id.pancreas, R.id.spleen, R.id.ovarie, R.id.thyroid, R.id.uterus };

    @Test
    public void eachPartSetsItsScanTypeAndOpensScan() {
        for (int type = 0; type < PARTS.length; type++) {
            // A new menu is built for each part, because each click finishes the menu it was made
            // on.
            Bodynamescneer menu = Robolectric.buildActivity(Bodynamescneer.class).setup().get();
            menu.findViewById(PARTS[type]).performClick();

            assertEquals(type, Bodynamescneer.scnertype);
            assertEquals(CamTestActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
            assertTrue(menu.isFinishing());
        }
    }

    @Test
    public void bannerShowsOnlineOnly() {
        ViewGroup banner = Robolectric.buildActivity(Bodynamescneer.class).setup().get().findViewById(R.id.adViewContainer_Banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Online, the container holds the AdView as its only content. Offline, it is hidden and
        // left empty.
        assertTrue(banner.getChildAt(0) instanceof AdView);

        SplashTest.goOffline();
        banner = Robolectric.buildActivity(Bodynamescneer.class).setup().get().findViewById(R.id.adViewContainer_Banner);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void backOpensSplash() {
        Bodynamescneer menu = Robolectric.buildActivity(Bodynamescneer.class).setup().get();
        menu.onBackPressed();

        assertEquals(Splash.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void randamGivesEveryValueFromStartToBeforeEnd() {
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 1000; i++) {
            int value = Bodynamescneer.randam(2, 5);
            assertTrue(value >= 2 && value < 5);
            seen.add(value);
        }
        // randam(2, 5) can give only 2, 3 and 4. Over 1000 draws all three turning up is close to
        // certain, so a missing value points to an off-by-one bound.
        assertEquals(3, seen.size());
    }
}
