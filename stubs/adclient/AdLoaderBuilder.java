// Stand-in for the ad SDK's native-ad loader builder (no ad service here, not rebuilt).
package adclient;

import android.os.RemoteException;
import com.google.android.gms.internal.ads.Y9;

public class AdLoaderBuilder {
    final String adUnitId;
    Y9 listener;

    public AdLoaderBuilder(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(Y9 listener) throws RemoteException {
        this.listener = listener;
    }

    public AdLoaderStub build() throws RemoteException {
        return new AdLoaderStub(this);
    }
}
