// Stand-in for Facebook Audience Network (com.facebook.ads): no ad service here.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Each request is filled with a blank placeholder ad, reported on the main looper to the listener
 * that was set.
 */
abstract class PlaceholderAd implements Ad {
    private AdListener listener;
    private boolean loaded;

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Always fills; the SDK's requests can fail, calling onError.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(PlaceholderAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Drops the listener, so that no later callback reaches it and it is no longer held. */
    public void destroy() {
        listener = null;
    }
}
