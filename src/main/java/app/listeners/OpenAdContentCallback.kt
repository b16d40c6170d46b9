package app.listeners

import adevents.AdShowListener
import android.app.Activity
import fullscreen.FullscreenContentCallback

/** When the app-open ad closes (or could not show): forget it, tell the show listener and load the next. */
class OpenAdContentCallback(
    private val manager: AppOpenAdManager,
    private val showListener: AdShowListener,
    private val activity: Activity
) : FullscreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        manager.appOpenAd = null
        manager.isShowingAd = false
        showListener.onShowAdComplete()
        manager.loadAd(activity)
    }

    override fun onAdFailedToShowFullScreenContent(message: String) = onAdDismissedFullScreenContent()
}
