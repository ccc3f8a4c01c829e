/*
 * Shows an exit screen that lists other apps from the shared Splash.List_Exit data, or a fallback
 * layout when that list is empty. Tapping a row opens its link. The yes button closes this
 * activity together with the activities below it in the task, while the no button broadcasts
 * ACTION_CLOSE and closes only this screen. The more-apps button opens the account link from
 * Splash.List_Data when online. Back is ignored, so the user leaves through the buttons.
 */
package ri.mega.ultrasoundscanner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class Exit extends Activity {
    ImageView btnyes, btnno, iv1, imgmoreapp;
    LinearLayout ll_exit;
    ListView lv;
    lv_Adapter adapter1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_layout);
        btnyes = findViewById(R.id.btnyes);
        btnno = findViewById(R.id.btnno);
        iv1 = findViewById(R.id.iv_exit);
        imgmoreapp = findViewById(R.id.btnmore);
        ll_exit = findViewById(R.id.ll_exit);

        lv = findViewById(R.id.list_exit);

        try {
            // With one or more entries the list is shown and the fallback hidden; with none, the
            // fallback replaces the list. A null list throws here and leaves both views as the
            // layout set them.
            if (Splash.List_Exit.size() >= 1) {
                adapter1 = new lv_Adapter(Exit.this, Splash.List_Exit);
                lv.setAdapter(adapter1);
                ll_exit.setVisibility(View.GONE);
            } else {
                ll_exit.setVisibility(View.VISIBLE);
                lv.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // position is the tapped row and indexes the same List_Exit the adapter shows.
                    // A missing link, or no app able to open the URI, is silently ignored.
                    String st = Splash.List_Exit.get(position).get(Splash.TAG_LINK).toString();
                    Uri uri = Uri.parse(st);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception ignored) {
                }

            }
        });

        btnyes.setOnClickListener(new OnClickListener() {

            // finishAffinity needs API 16, which is why the lint warning is suppressed; any
            // failure is only logged and the screen stays open.
            @SuppressLint("NewApi")
            @Override
            public void onClick(View arg0) {

                try {
                    finishAffinity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btnno.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                try {
                    // Any receiver registered for the ACTION_CLOSE action gets this broadcast
                    // before this screen finishes.
                    sendBroadcast(new Intent("ACTION_CLOSE"));
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        imgmoreapp.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the first entry of List_Data is read. An empty list, a missing link or no
                // app able to open it is swallowed silently, while offline the user sees a toast
                // instead.
                if (isOnline()) {
                    try {
                        String st = Splash.List_Data.get(0).get(Splash.TAG_ACCOUNT_LINK).toString();
                        Uri uri = Uri.parse(st);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception ignored) {
                    }
                } else {
                    Toast.makeText(Exit.this.getApplicationContext(), "No Internet Conection Available", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    public boolean isOnline() {
        // Any exception from the system service is logged and treated as offline; a network that
        // is still connecting counts as online.
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            return netInfo != null && netInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // Do nothing
    }

    /**
     * Builds one row per map in the list, and each row reads the TAG_NAME, TAG_IMAGES, TAG_STAR
     * and TAG_INSTALL keys.
     */
    public class lv_Adapter extends BaseAdapter {

        HashMap<String, String> resultp = new HashMap<String, String>();
        Context context;
        ArrayList<HashMap<String, String>> data;
        LayoutInflater inflater;

        public lv_Adapter(Context context, ArrayList<HashMap<String, String>> arraylist) {
            this.context = context;
            this.data = arraylist;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        /**
         * getItem and getItemId return fixed values, so the click handler reads List_Exit by
         * position instead of asking the adapter.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Declare Variables
            TextView title;

            // A new row is inflated on every call and convertView is never reused, which the
            // ViewHolder lint suppression permits.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.exit_listview, parent, false);
            try {
                resultp = data.get(position);
                String ImageUrl = resultp.get(Splash.TAG_IMAGES);
                String a_star = resultp.get(Splash.TAG_STAR);
                String a_install = resultp.get(Splash.TAG_INSTALL);

                title = itemView.findViewById(R.id.appname1);
                ImageView img = itemView.findViewById(R.id.appicon1);
                ImageView star = itemView.findViewById(R.id.imgStar);
                ImageView install = itemView.findViewById(R.id.imgInstall);
                // Capture position and set results to the TextViews
                title.setText(resultp.get(Splash.TAG_NAME));

                // Picasso loads each URL asynchronously into its view. If an exception occurs part
                // way through, it is swallowed and the row is returned with whatever was set
                // before it.
                Picasso.with(getApplicationContext()).load(ImageUrl).into(img);
                Picasso.with(getApplicationContext()).load(a_star).into(star);
                Picasso.with(getApplicationContext()).load(a_install).into(install);
            } catch (Exception ignored) {
            }
            return itemView;
        }
    }
}
