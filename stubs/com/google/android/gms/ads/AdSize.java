// Stand-in for Google Mobile Ads' AdSize (com.google.android.gms:play-services-ads), which can't be
// had here: the size of a banner, with only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final AdSize LARGE_BANNER = new AdSize(320, 100);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** An anchored banner as wide as asked (in dp) and 50 dp high. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Context is ignored; Google Mobile Ads derives the height from the device, so it can be
        // more than 50.
        return new AdSize(width, 50);
    }
}
