// Stand-in for Google Mobile Ads' AdView (com.google.android.gms:play-services-ads), which can't be
// had here: an empty banner view, with only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /** Loads nothing: there is no ad network here. */
    public void loadAd(AdRequest request) {
    }
}
