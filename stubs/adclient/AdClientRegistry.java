// Stand-in for the ad SDK's client registry (no ad service here, not rebuilt): its client factory
// makes the native-ad loader builder for a unit id.
package adclient;

import java.util.function.Function;

public class AdClientRegistry {
    public static final AdClientRegistry instance = new AdClientRegistry();
    public final Function<String, AdLoaderBuilder> clientFactory = AdLoaderBuilder::new;
}
