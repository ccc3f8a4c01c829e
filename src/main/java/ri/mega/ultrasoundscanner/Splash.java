/*
 * Runs the start screen: two buttons lead to the body-part picker or the camera screen, a native
 * ad fills a container, and a grid lists up to six promoted apps. When online, onCreate starts
 * GetContacts, which downloads a JSON catalogue on a background thread and splits it into the
 * static List_Data and List_Exit. Its onPostExecute then binds List_Data to the grid through
 * GridadpterSecond. A preference flag, gm, lets send_Appname_services post the app name once. This
 * activity listens to both the native ad and the interstitials, so onAdLoaded serves both.
 */
package ri.mega.ultrasoundscanner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends Activity  implements InterstitialAdListener {
	private ProgressDialog pDialog;
	public static Splash menuScreen;
	static SharedPreferences sp;
	private String url = "http://catalog.example/json_data/mega_12.php";
	private String url_g = "http://register.example/destiny_gcm/gcm_mega_insert.php";
	/**
	 * Keys read from each JSON catalogue entry; the same strings key the HashMaps stored in the
	 * lists below.
	 */
	static String TAG_DATA = "data";
	static String TAG_NAME = "app_name";
	static String TAG_LINK= "app_link";
	static String TAG_IMAGES = "app_icon";
	static String TAG_STAR = "star_icon";
	static String TAG_INSTALL = "item_install";
	static String TAG_ACCOUNT_LINK = "account_link";
	JSONArray apps = null;
	/**
	 * Recreated empty on every onCreate; GetContacts puts catalogue entries 0 to 5 in List_Data,
	 * which the grid shows, and later entries in List_Exit.
	 */
	public static ArrayList<HashMap<String, String>> List_Data;
	public static  ArrayList<HashMap<String, String>> List_Share;
	public static ArrayList<HashMap<String, String>> List_Exit;
	ImageView btnStart,camera,ivbottom;
	String name,gm;
	/**
	 * Set to false by the start button and to true by the camera button before each screen opens.
	 */
	public static boolean ishandlcamea = false;
	int i = 0;
	int j = 0;
	public static int time = 8000;
	GridView gv;
	GridadpterSecond adapter1;
	static SharedPreferences.Editor editor;
	private com.facebook.ads.InterstitialAd interstitial;
	private LinearLayout adView;
	private NativeAd nativeAd;
	private AdChoicesView adChoicesView;
	private static LinearLayout nativeAdContainer;
	Uri fileUri;
	TextView tvtxt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);	
		menuScreen = this;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getActionBar();
		}
		btnStart=findViewById(R.id.btnStart);
		camera=findViewById(R.id.btnCamera);
		ivbottom=findViewById(R.id.iv);
		// Held in a static field because the static inflateAd sets its background.
		nativeAdContainer = findViewById(R.id.native_ad_container);
		if (isOnline()) {
			LayoutInflater inflater = LayoutInflater.from(this);
			adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);
			nativeAdContainer.addView(adView);
			nativeAd = new NativeAd(this,Glob.fb_Native);
			nativeAd.setAdListener(this);
			// When this native ad loads, onAdLoaded fills adView through inflateAd.
			nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);

		}
		btnStart.setOnClickListener(new View.OnClickListener() {  
			@Override  
			public void onClick(View v) {
				callreview();
				ishandlcamea=false;
				Intent i=new Intent(Splash.this,Bodynamescneer.class);
				// CLEAR_TOP reuses a Bodynamescneer already in the task and closes the activities
				// above it instead of stacking another copy.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				if (isOnline()) {
					interstitial = new InterstitialAd(Splash.this, Glob.fb_Interstitial);
					interstitial.setAdListener(Splash.this);
					interstitial.loadAd();
					// isAdLoaded right after loadAd is true only if loading has already finished;
					// otherwise onAdLoaded shows the ad when it arrives.
					if (interstitial != null && interstitial.isAdLoaded()) 
					{
						interstitial.show();
					}
				}
				startActivity(i);

			}  
		});  

		camera.setOnClickListener(new View.OnClickListener() {  
			@Override  
			public void onClick(View v) {
				callreview();
				ishandlcamea=true;
				// The camera screen starts before the gms interstitial is requested; the listener
				// below shows the ad once it loads.
				startActivity(new Intent(Splash.this, CamTestActivity.class));
				final com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(Splash.this);
				interstitialAd.setAdUnitId(Glob.Interstitial);
				AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
				.build();
				interstitialAd.loadAd(adRequest);
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
				interstitialAd.setAdListener(new AdListener() {
					public void onAdLoaded() {
						if (interstitialAd.isLoaded()) {
							interstitialAd.show();
						}
					}

					public void onAdFailedToLoad(int errorCode) {
					}
				});
			}  
		});  


		RelativeLayout r=findViewById(R.id.addgrid);
		LayoutInflater lf=(LayoutInflater)Splash.this.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v=lf.inflate(R.layout.splash_gridview_layout, null);
		gv=v.findViewById(R.id.gridView1);
		List_Data = new ArrayList<HashMap<String, String>>();
		List_Share = new ArrayList<HashMap<String, String>>();
		List_Exit = new ArrayList<HashMap<String, String>>();
		sp=getSharedPreferences(Glob.P_Name, MODE_PRIVATE);
		// gm holds "" on first launch, "0" until the app name has been sent, and "1" afterwards.
		gm=sp.getString("gm","");

		if(i==0){
			if(gm.equals("")){
				SharedPreferences.Editor edit=sp.edit();
				edit.putString("gm", "0");
				edit.commit();
				gm=sp.getString("gm","");
			}
		}

		// Offline, the fallback image ivbottom is shown and neither the catalogue request nor the
		// grid is set up.
		if(isOnline())
		{
			ivbottom.setVisibility(View.GONE);
			try {
				// The flag becomes "1" as soon as the task is started, not when the POST succeeds,
				// so the name is sent only on the first online launch.
				if (gm.equals("0")) {
					name = getResources().getString(R.string.app_name);
					new send_Appname_services(getApplicationContext()).execute(name);
					editor = sp.edit();
					editor.putString("gm", "1");
					editor.commit();
				}
				new GetContacts().execute();
				// The grid layout is attached only here, so it stays off screen when offline or
				// when an earlier step in this block throws.
				r.addView(v);
			}catch(Exception e)
			{

			}
		}
		else
		{

			ivbottom.setVisibility(View.VISIBLE);
		}

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> a, View b, int position,
					long c) {
				String st = "";
				try {
					// position indexes List_Data, the same list the adapter shows; a missing entry
					// or link, or no app able to open the URI, throws and the tap is ignored.
					st=List_Data.get(position).get(TAG_LINK).toString();
					Uri uri = Uri.parse(st);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
				catch(Exception e)
				{

				}

			}
		});
	}
	public static void callreview() {
		// new Handler() binds to the calling thread's Looper, so this must be called from the main
		// thread or another Looper thread, as both click handlers do; the Runnable runs 100 ms
		// later.
		new Handler().postDelayed(new Runnable() {
			public void run() {
			}
		}, 100);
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

	@Override
	public void onAdLoaded(Ad ad) {
		// Both the interstitial and the native ad report here: the interstitial is shown if
		// loaded, then only the native ad passes the identity check below.
		if (interstitial != null && interstitial.isAdLoaded()) 
		{
			interstitial.show();
		}

		if (nativeAd == null || nativeAd != ad) {
			return;
		}
		// The earlier view registration is dropped before inflateAd registers adView again; the
		// AdChoicesView is added only the first time, at the top of adView.
		nativeAd.unregisterView();
		if (adChoicesView == null) {
			adChoicesView = new AdChoicesView(this, nativeAd, true);
			adView.addView(adChoicesView, 0);
		}
		inflateAd(nativeAd, adView, this);
		// The listener always returns false, so touches are never consumed and the ad's own click
		// handling still runs.
		nativeAd.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					switch(v.getId()){
					}
					break;
				}
				return false;
			}
		});	
		}
	/**
	 * Needs the static nativeAdContainer to be set, which holds from onCreate until this
	 * instance's onDestroy.
	 */
	public static void inflateAd(NativeAd nativeAd, View adView,Context context) {
		ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
		TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
		TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
		MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
		nativeAdTitle.setText(nativeAd.getAdTitle());
		nativeAdBody.setText(nativeAd.getAdBody());

		NativeAd.Image adIcon = nativeAd.getAdIcon();
		NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
		nativeAdContainer.setBackgroundColor(Color.WHITE);
		NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();
		int bannerWidth = adCoverImage.getWidth();
		int bannerHeight = adCoverImage.getHeight();
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();

		int width;
		// adView reports width 0 before it is laid out, so the screen width is used instead.
		if (adView.getWidth() > 0) {
			width = adView.getWidth();
		} else {
			width = metrics.widthPixels;
		}
		// Keeps the cover image's aspect ratio, capped at a third of the screen height. With width
		// 1080 and a 1200 x 628 cover, 0.9 x 628 gives 565, under the 640 cap of a 1920-pixel
		// screen; a 1000 x 1000 cover would give 1080 and be cut to 640.
		int finalHeight = (int) (((double) width / bannerWidth ) * bannerHeight);
		finalHeight = Math.min(finalHeight, metrics.heightPixels / 3);
		nativeAdMedia.setLayoutParams(
				new LinearLayout.LayoutParams(width, finalHeight));

		nativeAdMedia.setNativeAd(nativeAd);
		nativeAd.registerViewForInteraction(adView);
	}

	/**
	 * False when there is no active network; a network that is still connecting counts as online.
	 */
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
		if (nativeAd != null) {
			nativeAd.destroy();
		}
		if (interstitial != null) {
			interstitial.destroy();
		}
		// The static references are cleared only while they still belong to this instance, so a
		// newer Splash is left alone.
		if (menuScreen == this) {
			menuScreen = null;
			nativeAdContainer = null;
		}
		super.onDestroy();
	}

	@SuppressLint("NewApi")
	@Override    
	public void onBackPressed() {        
		// CLEAR_TOP reuses an Exit already in the task; this screen is not finished.
		Intent i  = new Intent(getApplicationContext(),Exit.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);                     
	}

	public class GridadpterSecond extends BaseAdapter {
		ArrayList<HashMap<String, String>> data;
		HashMap<String, String> resultp = new HashMap<String, String>();
		LayoutInflater inflater;
		Context context;

		public GridadpterSecond(Context context,ArrayList<HashMap<String, String>>arraylist) {
			this.context = context;
			data = arraylist;
		}

		@Override
		public int getCount() {
			// At most six cells, matching the six entries GetContacts can put into List_Data.
			return Math.min(data.size(), 6);
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView,
				ViewGroup parent) {
			// A new item view is inflated on every call and convertView is ignored; any failure
			// while filling it leaves the inflated default view.
			inflater = (LayoutInflater) context
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			View itemView = inflater.inflate(R.layout.splash_adview_listitem,
					parent, false);
			try {
				resultp = data.get(position);
				String imageUrl = resultp.get(TAG_IMAGES);
				TextView title = itemView.findViewById(R.id.appname);
				ImageView img = itemView.findViewById(R.id.appicon);
				title.setText(resultp.get(TAG_NAME));
				// Picasso fetches the icon URL asynchronously and sets it into the ImageView when
				// ready.
				Picasso.with(getApplicationContext())
				.load(imageUrl)
				.into(img);
			} catch (Exception e) {

			}

			return itemView;
		}
	}
	private class GetContacts extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Splash.this);

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Creating service handler class instance
			ServiceHandler sh = new ServiceHandler();

			// Making a request to url and getting response
			String jsonStr = sh.makeServiceCall(url, 1);

			Log.d("Response: ", "> " + jsonStr);

			// A null response skips parsing and leaves the lists empty, so the grid gets no cells.
			if (jsonStr != null) {
				try {
					JSONObject jsonObj = new JSONObject(jsonStr);
					// Getting JSON Array node
					apps = jsonObj.getJSONArray(TAG_DATA);

					// looping through all entries
					for (int i = 0; i < apps.length(); i++) {
						// Each entry must hold all six keys: a missing one throws JSONException,
						// which ends the loop but keeps the entries already added.
						JSONObject c = apps.getJSONObject(i);

						// tmp hashmap for single entry
						HashMap<String, String> app = new HashMap<String, String>();

						// adding each child node to HashMap key => value
						app.put(TAG_NAME, c.getString(TAG_NAME));
						app.put(TAG_LINK, c.getString(TAG_LINK));
						app.put(TAG_ACCOUNT_LINK, c.getString(TAG_ACCOUNT_LINK));
						app.put(TAG_IMAGES, c.getString(TAG_IMAGES));
						app.put(TAG_INSTALL, c.getString(TAG_INSTALL));
						app.put(TAG_STAR, c.getString(TAG_STAR));

						Log.i("App Name :",""+c.getString(TAG_NAME));
						// Entries 0 to 5 go to List_Data and the rest to List_Exit; shuffling
						// after every add leaves each list in random order.
						if(i<6)
						{
							List_Data.add(app);
							Collections.shuffle(List_Data);
						}
						else if(i>5)
						{

							List_Exit.add(app);
							Collections.shuffle(List_Exit);
						}
					}



				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				Log.e("ss", "Couldn't get any data from the url");
			}

			return null;
		}


		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Dismiss the progress dialog
			pDialog.dismiss();
			try
			{ 
				// Runs on the UI thread after doInBackground has finished filling List_Data; any
				// failure is swallowed and the grid stays empty.
				adapter1=new GridadpterSecond(Splash.this, List_Data);
				gv.setAdapter(adapter1);

			}catch(Exception e)
			{

			}
		}

	}


	public class send_Appname_services extends AsyncTask<String, Void, Void> {
		Context c;
		int Scode;

		public send_Appname_services(Context mainActivity) {
			this.c = mainActivity;
		}

		InputStream in;
		JSONObject jmainobj;

		@Override
		protected Void doInBackground(String... params) {
			// params[0] is the app name passed to execute in onCreate; it is posted as the form
			// field name.
			String name = params[0];
			Log.i("Name",name);
			HttpClient hc = new DefaultHttpClient();
			HttpPost hp = new HttpPost(url_g);

			HttpResponse res;
			try {
				List<NameValuePair> mylist = new ArrayList<NameValuePair>();
				mylist.add(new BasicNameValuePair("name", name));
				hp.setEntity(new UrlEncodedFormEntity(mylist));
				// If sending or receiving fails, the error is logged and the method returns before
				// reading a body.
				res = hc.execute(hp);
				Scode = res.getStatusLine().getStatusCode();

			} catch (Exception e) {
				Log.e("Fail 1", e.toString());
				return null;
			}

			try {

				HttpEntity httpEntity = res.getEntity();
				in = httpEntity.getContent();
				// The body is decoded as ISO-8859-1 through an 8-character buffer, and its lines
				// are joined without breaks before JSON parsing; parse errors are ignored.
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						in, "iso-8859-1"), 8);
				StringBuilder sb = new StringBuilder();
				String str;
				while ((str = reader.readLine()) != null) {
					sb.append(str);
					System.out.println(sb);
				}

				jmainobj = new JSONObject(sb.toString());

			} catch (Exception e) {

			} finally {
				// The stream is closed whether or not reading succeeded, and a failing close is
				// ignored.
				try {
					if (in != null) {
						in.close();
					}
				} catch (Exception e) {
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

		}

	}

}
