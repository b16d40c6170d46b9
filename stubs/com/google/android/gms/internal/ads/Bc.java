// Stand-in for the ad SDK's native ad (no ad service here, not rebuilt): a plain ad whose headline is
// the unit id it was loaded for.
package com.google.android.gms.internal.ads;

public class Bc {
    private final String headline;

    public Bc(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }
}
