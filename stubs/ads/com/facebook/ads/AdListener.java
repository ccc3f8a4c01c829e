// Stand-in for Facebook Audience Network (com.facebook.ads): no ad service here.
package com.facebook.ads;

/** Told when a request is filled. */
public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
