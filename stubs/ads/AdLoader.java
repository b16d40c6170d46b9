// Stand-in for the ad SDK's AdLoader (no ad service here, not rebuilt): loadAd(request) loads one native ad
// through the built loader.
package ads;

import adclient.AdLoaderStub;
import adkit.AdLoadRequest;
import android.content.Context;

public class AdLoader {
    private final AdLoaderStub loader;

    public AdLoader(Context context, AdLoaderStub loader) {
        this.loader = loader;
    }

    public void loadAd(AdLoadRequest request) {
        loader.load();
    }
}
