// Stand-in for the ad SDK's native-ad loader builder (no ad service here, not rebuilt).
package adclient;

import android.os.RemoteException;

public class AdLoaderBuilder {
    final String adUnitId;
    NativeAdListenerWrapper listener;

    public AdLoaderBuilder(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(NativeAdListenerWrapper listener) throws RemoteException {
        this.listener = listener;
    }

    public AdLoaderStub build() throws RemoteException {
        return new AdLoaderStub(this);
    }
}
