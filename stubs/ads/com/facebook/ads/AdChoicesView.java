// Stand-in for Facebook Audience Network (com.facebook.ads): no ad service here.
package com.facebook.ads;

import android.content.Context;
import android.widget.ImageView;

/** A plain view with nothing to show, so it takes no room. */
public class AdChoicesView extends ImageView {
    /**
     * Ad ignored; the SDK shows AdChoices.
     */
    public AdChoicesView(Context context, NativeAd ad, boolean expandable) {
        super(context);
    }
}
