// Stand-in for Facebook Audience Network (com.facebook.ads): no ad service here.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A plain view: the placeholder ad has no media to show. */
public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty; the SDK shows ad media.
     */
    public void setNativeAd(NativeAd ad) {
    }
}
