// Stand-in for Facebook Audience Network (com.facebook.ads): no ad service here.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends PlaceholderAd {
    /**
     * Ignores arguments the SDK uses.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    /** The placeholder has nothing to draw. */
    public void show() {
    }
}
