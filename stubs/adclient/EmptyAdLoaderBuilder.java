// Stand-in for the ad SDK's fallback loader builder (not rebuilt): no unit id and no listener, so its
// loads fail and deliver nothing.
package adclient;

public class EmptyAdLoaderBuilder extends AdLoaderBuilder {
    public EmptyAdLoaderBuilder() {
        super("");
    }
}
