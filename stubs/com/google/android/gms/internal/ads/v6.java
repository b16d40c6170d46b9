// Stand-in for the ad SDK's app-open ad (no ad service here, not rebuilt): loads and shows like
// fullscreen.FullscreenAd; b.a is its content callback and b(activity) shows it.
package com.google.android.gms.internal.ads;

import adkit.AdLoadRequest;
import android.app.Activity;
import android.content.Context;
import fullscreen.FullscreenAd;
import fullscreen.FullscreenContentCallback;
import fullscreen.FullscreenLoadCallback;

public class v6 extends FullscreenAd {
    public static class Events {
        public FullscreenContentCallback a;
    }

    public final Events b = new Events();

    v6(String unitId) {
        super(unitId);
    }

    public static void loadAppOpen(Context context, String unitId, AdLoadRequest request,
            FullscreenLoadCallback<v6> callback) {
        answer(unitId, callback, new v6(unitId));
    }

    public void b(Activity activity) {
        setContentCallback(b.a);
        show(activity);
    }
}
