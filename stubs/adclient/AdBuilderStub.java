// Stand-in for the ad SDK's remote loader-builder creator (no ad service here, not rebuilt): create
// gives the loader builder (as the SDK's untyped remote object) for the unit id.
package adclient;

import android.content.Context;
import java.util.function.Function;

public class AdBuilderStub {
    private final Function<String, AdLoaderBuilder> clientFactory;
    private final String adUnitId;

    public AdBuilderStub(Function<String, AdLoaderBuilder> clientFactory, Context context, String adUnitId,
            AdapterCreator adapterCreator) {
        this.clientFactory = clientFactory;
        this.adUnitId = adUnitId;
    }

    public Object create(Context context, boolean ignored) {
        return clientFactory.apply(adUnitId);
    }
}
