// Stand-in for the ad SDK's full-screen content callback (no ad service here, not rebuilt): told when
// an ad is shown, dismissed, or could not be shown.
package fullscreen;

public abstract class FullscreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(String message) {
    }
}
