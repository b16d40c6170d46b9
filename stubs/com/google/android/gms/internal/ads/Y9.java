// Stand-in for the ad SDK's native-ad listener wrapper (no ad service here, not rebuilt): hands a
// loaded native ad to the app's listener (kind 1 = native ad, the only kind here).
package com.google.android.gms.internal.ads;

import ads.OnNativeAdLoadedListener;

public class Y9 {
    private final OnNativeAdLoadedListener listener;

    public Y9(OnNativeAdLoadedListener listener, int kind) {
        this.listener = listener;
    }

    public void a(Bc nativeAd) {
        listener.onNativeAdLoaded(nativeAd);
    }
}
