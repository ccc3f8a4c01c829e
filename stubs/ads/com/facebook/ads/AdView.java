// Stand-in for Facebook Audience Network (com.facebook.ads): no ad service here.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * A plain banner view as tall as its size; its request is filled with the blank placeholder,
 * which draws nothing.
 */
public class AdView extends View implements Ad {
    private final AdSize size;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.size = size;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                (int) (size.heightDp * getResources().getDisplayMetrics().density));
    }

    /**
     * Empty; the SDK's loadAd requests an ad over the network.
     */
    public void loadAd() {
    }
}
