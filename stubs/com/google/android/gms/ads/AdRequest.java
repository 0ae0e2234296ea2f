// Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms:play-services-ads), which can't
// be had here: an empty request, with only the members the app calls.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
