// Stand-in for the ad SDK's native ad (no ad service here, not rebuilt): a plain ad whose headline is
// the unit id it was loaded for.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    private final String headline;

    public NativeAd(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }
}
