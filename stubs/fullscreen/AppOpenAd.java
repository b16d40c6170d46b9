// Stand-in for the ad SDK's app-open ad (no ad service here, not rebuilt): loads and shows like
// FullscreenAd.
package fullscreen;

import adkit.AdLoadRequest;
import android.content.Context;

public class AppOpenAd extends FullscreenAd {
    AppOpenAd(String unitId) {
        super(unitId);
    }

    public static void loadAppOpen(Context context, String unitId, AdLoadRequest request,
            FullscreenLoadCallback<AppOpenAd> callback) {
        answer(unitId, callback, new AppOpenAd(unitId));
    }
}
