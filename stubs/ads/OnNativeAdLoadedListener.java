// Stand-in for the ad SDK's native-ad listener interface (not rebuilt).
package ads;

import com.google.android.gms.ads.nativead.NativeAd;

public interface OnNativeAdLoadedListener {
    void onNativeAdLoaded(NativeAd nativeAd);
}
