/*
 * Shows a grid of ten body-part images. A tap records which part was picked in the static
 * scnertype field, starts CamTestActivity and finishes this activity, so the choice reaches the
 * next screen only through that static value. Each tap handler calls Splash.callreview() first. At
 * the end of onCreate a banner ad is added when the device has a network. Pressing back returns to
 * Splash and requests an interstitial ad.
 */
package ri.mega.ultrasoundscanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Bodynamescneer extends Activity {
    public static int addcount = 1;
    /**
     * Index of the chosen body part: pregnancy 0, liver 1, bladder 2, brain 3, kidney 4, pancreas
     * 5, spleen 6, ovarie 7, thyroid 8, uterus 9. It is static so that it outlives this activity,
     * which finishes right after starting CamTestActivity.
     */
    static public int scnertype = 0;
    ImageView pregnancy, liver, bladder, brain, kidney, pancreas, spleen,
            ovarie, thyroid, uterus;
    Bodynamescneer bodynamescneer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bodypartscner);
        bodynamescneer = this;
        // The fullscreen flag is set only from API 11 upward, so older devices keep their window
        // decorations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.getActionBar();
        }

        pregnancy = findViewById(R.id.pregnency);
        liver = findViewById(R.id.liver);
        bladder = findViewById(R.id.bladder);
        brain = findViewById(R.id.brain);
        kidney = findViewById(R.id.kidney);
        pancreas = findViewById(R.id.pancreas);
        spleen = findViewById(R.id.spleen);
        ovarie = findViewById(R.id.ovarie);
        thyroid = findViewById(R.id.thyroid);
        uterus = findViewById(R.id.uterus);
        // Each listener ends by finishing this activity, so pressing back from CamTestActivity
        // does not return to this screen.
        pregnancy.setOnClickListener(new PregnancyClickListener());
        liver.setOnClickListener(new LiverClickListener());
        bladder.setOnClickListener(new BladderClickListener());
        brain.setOnClickListener(new BrainClickListener());
        kidney.setOnClickListener(new KidneyClickListener());
        pancreas.setOnClickListener(new PancreasClickListener());
        spleen.setOnClickListener(new SpleenClickListener());
        ovarie.setOnClickListener(new OvarieClickListener());
        // Thyroid and uterus use anonymous listeners but follow the same steps as the named
        // classes, setting indexes 8 and 9.
        thyroid.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Splash.callreview();
                scnertype = 8;
                startActivity(new Intent(Bodynamescneer.this, CamTestActivity.class));
                finish();
            }
        });

        uterus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Splash.callreview();
                scnertype = 9;
                startActivity(new Intent(Bodynamescneer.this, CamTestActivity.class));
                finish();
            }
        });
        // FaceBook Banner AD
        RelativeLayout adViewContainer = findViewById(R.id.adViewContainer_Banner);
        // The banner is created only when a network is available; offline, the container is set to
        // GONE so it takes no layout space.
        if (isOnline()) {
            adViewContainer.setVisibility(View.VISIBLE);
            AdView adView = new AdView(this, Glob.fb_Banner, AdSize.BANNER_320_50);
            // Add the ad view to your activity layout
            adViewContainer.addView(adView);
            adView.loadAd();
        } else {
            adViewContainer.setVisibility(View.GONE);
        }
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // When there is no active network the result is null, and a connection that is still being
        // set up counts as online.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this activity, so Splash is started explicitly to give
        // the user a screen to land on.
        super.onBackPressed();
        startActivity(new Intent(Bodynamescneer.this, Splash.class));
        final InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(Glob.Interstitial);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
                .build();

        interstitialAd.loadAd(adRequest);

        // Loading runs asynchronously, so this check shows the ad only if it is already loaded.
        // Otherwise the listener below shows it once onAdLoaded fires, and a failed load is
        // ignored.
        if (interstitialAd.isLoaded())
            interstitialAd.show();

        interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                if (interstitialAd.isLoaded())
                    interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });

        finish();
    }

    /**
     * Returns a pseudo-random int from st up to end minus one. The absolute value of a random int
     * is reduced modulo the range width and then shifted by st. For st=2 and end=5, a draw of 7
     * gives 7 % 3 + 2 = 3. end must exceed st, because equal bounds divide by zero.
     */
    public static int randam(int st, int end) {
        return Math.abs(new Random().nextInt()) % (end - st) + st;
    }

    /**
     * Named listeners cover the other eight parts; each one calls Splash.callreview(), stores its
     * index and moves on to CamTestActivity.
     */
    class OvarieClickListener implements View.OnClickListener {
        public void onClick(View v) {

            Splash.callreview();
            scnertype = 7;
            startActivity(new Intent(Bodynamescneer.this, CamTestActivity.class));
            finish();

        }
    }

    class SpleenClickListener implements View.OnClickListener {
        public void onClick(View v) {

            Splash.callreview();
            scnertype = 6;
            startActivity(new Intent(Bodynamescneer.this, CamTestActivity.class));
            finish();

        }
    }

    class PancreasClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            Splash.callreview();
            scnertype = 5;
            startActivity(new Intent(Bodynamescneer.this, CamTestActivity.class));
            finish();
        }

    }

    class KidneyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            Splash.callreview();
            scnertype = 4;
            startActivity(new Intent(Bodynamescneer.this, CamTestActivity.class));
            finish();
        }

    }

    class BrainClickListener implements View.OnClickListener {

        public void onClick(View arg0) {

            Splash.callreview();
            scnertype = 3;
            startActivity(new Intent(Bodynamescneer.this, CamTestActivity.class));
            finish();
        }
    }

    class BladderClickListener implements View.OnClickListener {


        public void onClick(View arg0) {

            Splash.callreview();
            scnertype = 2;
            startActivity(new Intent(Bodynamescneer.this, CamTestActivity.class));
            finish();
        }
    }

    class LiverClickListener implements View.OnClickListener {


        public void onClick(View v) {

            Splash.callreview();
            scnertype = 1;
            startActivity(new Intent(Bodynamescneer.this, CamTestActivity.class));
            finish();
        }

    }

    class PregnancyClickListener implements View.OnClickListener {


        public void onClick(View v) {

            Splash.callreview();
            scnertype = 0;
            startActivity(new Intent(Bodynamescneer.this, CamTestActivity.class));
            finish();
        }
    }
}
