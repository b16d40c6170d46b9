// Stand-in for the ad SDK's native-ad listener wrapper (no ad service here, not rebuilt): hands a
// loaded native ad to the app's listener (kind 1 = native ad, the only kind here).
package adclient;

import ads.OnNativeAdLoadedListener;
import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdListenerWrapper {
    private final OnNativeAdLoadedListener listener;

    public NativeAdListenerWrapper(OnNativeAdLoadedListener listener, int kind) {
        this.listener = listener;
    }

    public void onNativeAdLoaded(NativeAd nativeAd) {
        listener.onNativeAdLoaded(nativeAd);
    }
}
