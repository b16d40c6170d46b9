// Stand-in for the ad SDK's banner view base (no ad service here, not rebuilt): a load answers on the
// main thread by showing a plain TextView with the unit id; with an empty unit id the load fails and
// the view stays empty. Nothing refreshes, so pause and resume have nothing to do.
package adkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BaseAdView extends FrameLayout {
    String adUnitId = "";
    private boolean destroyed;

    public BaseAdView(Context context) {
        super(context);
    }

    public void loadAd(AdLoadRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || adUnitId.isEmpty()) return;
            TextView ad = new TextView(getContext());
            ad.setText(adUnitId);
            removeAllViews();
            addView(ad);
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    public void pause() {
    }

    public void resume() {
    }
}
