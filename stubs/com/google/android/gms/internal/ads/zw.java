// Stand-in for the Firebase accessor the app calls to get its remote config.
package com.google.android.gms.internal.ads;

import core.AppRegistry;
import remoteconfig.RemoteConfig;

public final class zw {
    /** The RemoteConfig of the running app (made by AppRegistry.initialize). */
    public static RemoteConfig E() {
        return AppRegistry.getInstance().get(RemoteConfig.class);
    }
}
