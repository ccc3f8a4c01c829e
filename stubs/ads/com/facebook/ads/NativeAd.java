// Stand-in for Facebook Audience Network (com.facebook.ads): no ad service here.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

/** A blank placeholder native ad: fixed texts, a grey icon and a cover image of fixed size. */
public class NativeAd extends PlaceholderAd {
    public enum MediaCacheFlag { ALL }

    public static class Image {
        private final int width;
        private final int height;

        Image(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    public NativeAd(Context context, String placementId) {
    }

    public void loadAd(MediaCacheFlag flag) {
        loadAd();
    }

    /**
     * Fixed text, where the SDK returns the loaded ad's title.
     */
    public String getAdTitle() {
        return "Placeholder ad";
    }

    public String getAdBody() {
        return "No ad service in this build";
    }

    public Image getAdIcon() {
        return new Image(128, 128);
    }

    public Image getAdCoverImage() {
        return new Image(1200, 628);
    }

    /**
     * Ignores the image, setting grey; the SDK downloads it.
     */
    public static void downloadAndDisplayImage(Image image, ImageView view) {
        view.setImageDrawable(new ColorDrawable(Color.LTGRAY));
    }

    public void setOnTouchListener(View.OnTouchListener listener) {
    }

    public void registerViewForInteraction(View view) {
    }

    public void unregisterView() {
    }
}
