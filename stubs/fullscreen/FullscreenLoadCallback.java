// Stand-in for the ad SDK's load callback (no ad service here, not rebuilt): gets the loaded ad or why
// the load failed.
package fullscreen;

public abstract class FullscreenLoadCallback<T> {
    public abstract void onAdLoaded(T ad);

    public abstract void onAdFailedToLoad(String message);
}
