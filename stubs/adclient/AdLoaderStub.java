// Stand-in for the ad SDK's native-ad loader (no ad service here, not rebuilt): a load answers on the
// main thread with a plain native ad named by the unit id; with an empty unit id it fails silently.
package adclient;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoaderStub {
    private final AdLoaderBuilder builder;

    public AdLoaderStub(AdLoaderBuilder builder) {
        this.builder = builder;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (builder.listener != null && !builder.adUnitId.isEmpty()) {
                builder.listener.onNativeAdLoaded(new NativeAd(builder.adUnitId));
            }
        });
    }
}
