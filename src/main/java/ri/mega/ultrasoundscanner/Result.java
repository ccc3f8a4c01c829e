/*
 * Shows one scan image full screen and animates it. The bitmap chosen by Bodynamescneer.scnertype
 * slides down from above the screen, overshoots, then rises back and stops. onCreate requests a
 * gms interstitial and installs GameView, whose onDraw moves the image five pixels per frame and
 * keeps redrawing. Back returns to Bodynamescneer, first requesting a com.facebook.ads
 * interstitial when online.
 */
package ri.mega.ultrasoundscanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

@SuppressWarnings("deprecation")
public class Result extends Activity implements InterstitialAdListener {
	private InterstitialAd interstitial;
	Result result;
	Bitmap scanImage;
	/**
	 * GameView indexes this with Bodynamescneer.scnertype, so that value must be 0 to 9 or the
	 * lookup throws ArrayIndexOutOfBoundsException.
	 */
	int image[] = { R.drawable.pregnancy_r, R.drawable.liver_l,
			R.drawable.gallbladder_r, R.drawable.brain_r, R.drawable.kidneys_r,
			R.drawable.pancreas_r, R.drawable.spleen_r, R.drawable.ovarie_rs,
			R.drawable.thyroid_r, R.drawable.uterus_r };
	/**
	 * Vertical draw position in pixels; starting at -900 keeps the image above the top edge at
	 * first, and isup flips once to turn the downward motion upward.
	 */
	int y = -900;
	boolean isup = false;
	public static int width, height;

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		result = this;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getActionBar();
		}

		final com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
		interstitialAd.setAdUnitId(Glob.Interstitial);
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
		.build();
		interstitialAd.loadAd(adRequest);
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
		// The listener is attached after loadAd, so it is what shows the ad once the asynchronous
		// load completes.
		interstitialAd.setAdListener(new AdListener() {
			public void onAdLoaded() {
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}

			public void onAdFailedToLoad(int errorCode) {
			}
		});


		DisplayMetrics m = getApplicationContext().getResources().getDisplayMetrics();
		setContentView(new GameView(getApplicationContext()));
		width = m.widthPixels;
		height = m.heightPixels;

	}

	public class GameView extends View {

		Paint paint = new Paint();

		public GameView(Context context) {
			super(context);
			scanImage = BitmapFactory.decodeResource(getResources(),
					image[Bodynamescneer.scnertype]);
		}

		@Override
		public void onDraw(Canvas c) {
			c.drawBitmap(scanImage, (width - scanImage.getWidth()) / 2, y, paint);

			// Example with height 1920: y rises from -900 in steps of 5 up to 550, the first value
			// above 548.57 (1920 / 3.5). Then isup is set and y falls while above 112 (1920 / 17,
			// integer division), ending at 110. There neither branch runs and the image stays put.
			if ((y <= height / 3.5) && !isup) {
				y = y + 5;
			} else if (y > height / 17) {
				isup = true;
				y = y - 5;
				System.out.println("xxxxx" + y);
			}

			// Invalidating from onDraw schedules the next frame, so the view redraws continuously,
			// even after the image has stopped.
			invalidate();
			super.onDraw(c);
		}

	}

	@Override
	public void onError(Ad ad, AdError arg1) {
	}

	@Override
	public void onAdClicked(Ad arg0) {
	}
	@Override
	public void onInterstitialDismissed(Ad arg0) {

	}
	@Override
	public void onInterstitialDisplayed(Ad arg0) {

	}
	/**
	 * Receives the load of the interstitial built in onBackPressed, whose listener is this
	 * activity, and shows it if it is held and loaded.
	 */
	public void onAdLoaded(Ad ad) {
		if (interstitial != null && interstitial.isAdLoaded()) 
		{
			interstitial.show();
		}
	}
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting())
			return true;
		else
			return false;
	}


	@Override
	protected void onDestroy() {
		if (interstitial != null) {
			interstitial.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() 
	{
		try 
		{
			// Any exception from building the ad or starting the activity is swallowed, leaving
			// this screen open.
			Intent i=new Intent(this,Bodynamescneer.class);
			if (isOnline()) {
				interstitial = new InterstitialAd(this,Glob.fb_Interstitial);
				interstitial.setAdListener(this);
	        	   interstitial.loadAd();
	               if (interstitial != null && interstitial.isAdLoaded()) 
	               {
		           interstitial.show();
	               }
				}
			startActivity(i);
			finish();
		} 
		catch (Exception e) 
		{

		}

	}

}
