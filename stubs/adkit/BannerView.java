// Stand-in for the ad SDK's banner view (no ad service here, not rebuilt): see BaseAdView.
package adkit;

import android.content.Context;

public class BannerView extends BaseAdView {
    public BannerView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
