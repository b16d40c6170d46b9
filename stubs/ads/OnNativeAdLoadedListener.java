// Stand-in for the ad SDK's native-ad listener interface (not rebuilt).
package ads;

import com.google.android.gms.internal.ads.Bc;

public interface OnNativeAdLoadedListener {
    void onNativeAdLoaded(Bc nativeAd);
}
