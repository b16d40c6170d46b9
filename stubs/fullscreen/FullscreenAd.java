// Stand-in for the ad SDK's interstitial ad (no ad service here, not rebuilt): a load answers on the
// main thread with a plain ad named by its unit id, or fails when the unit id is empty or a test
// said there is no ad to fill. show reports
// shown at once and dismissed on the next main-loop turn (the user closing it); an ad shows once, a
// second show reports failed-to-show.
package fullscreen;

import adkit.AdLoadRequest;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class FullscreenAd {
    /** Tests only: the ad service has no ad to fill any load from now on. */
    public static volatile boolean noFill;

    public final String unitId;
    private FullscreenContentCallback contentCallback;
    private boolean shown;

    protected FullscreenAd(String unitId) {
        this.unitId = unitId;
    }

    public static void load(Context context, String unitId, AdLoadRequest request,
            FullscreenLoadCallback<FullscreenAd> callback) {
        answer(unitId, callback, new FullscreenAd(unitId));
    }

    protected static <T> void answer(String unitId, FullscreenLoadCallback<T> callback, T ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noFill || unitId == null || unitId.isEmpty()) callback.onAdFailedToLoad("No ad to fill");
            else callback.onAdLoaded(ad);
        });
    }

    public void setContentCallback(FullscreenContentCallback callback) {
        contentCallback = callback;
    }

    public void show(Activity activity) {
        FullscreenContentCallback callback = contentCallback;
        if (shown) {
            if (callback != null) callback.onAdFailedToShowFullScreenContent("The ad was already shown");
            return;
        }
        shown = true;
        if (callback == null) return;
        callback.onAdShowedFullScreenContent();
        new Handler(Looper.getMainLooper()).post(callback::onAdDismissedFullScreenContent);
    }
}
