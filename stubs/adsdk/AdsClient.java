// Stand-in for the mobile ads SDK's entry point (no ad service here): initialising it reports
// completion to the listener at once.
package adsdk;

import android.content.Context;

public final class AdsClient {
    public interface InitListener {
        void onInitializationComplete();
    }

    private static final AdsClient INSTANCE = new AdsClient();

    public static AdsClient getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, InitListener listener) {
        listener.onInitializationComplete();
    }
}
