/*
 * Makes a blocking HTTP GET with Apache's DefaultHttpClient and returns the body as text, turning
 * every failure into null.
 */
package ri.mega.ultrasoundscanner;

import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Fetches a URL for Splash's catalog of promoted apps.
 */
public class ServiceHandler {

    /**
     * Returns the response body, or null when the request fails. Method 1 is GET, the only one
     * the app asks for.
     */
    public String makeServiceCall(String url, int method) {
        try {
            HttpClient hc = new DefaultHttpClient();
            // This blocks until the response arrives, so callers must be off the main thread,
            // where Android throws NetworkOnMainThreadException.
            HttpResponse res = hc.execute(new HttpGet(url));
            // There is no status check, so a 404 or 500 still returns its body rather than null.
            return EntityUtils.toString(res.getEntity());
        } catch (Exception e) {
            Log.e("ServiceHandler", e.toString());
            return null;
        }
    }
}
