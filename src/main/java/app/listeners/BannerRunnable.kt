package app.listeners

import melronia.englishhmongtranslate.R
import melronia.englishhmongtranslate.TranslateActivity

/** Puts TranslateActivity's top (0) or bottom (1) banner into its container and loads it. */
class BannerRunnable(private val activity: TranslateActivity, private val position: Int) : Runnable {

    override fun run() {
        if (position == 0) {
            activity.topAdView = placeBanner(activity, activity.topBannerContainer, R.string.myADMOD2)
        } else {
            activity.bottomAdView = placeBanner(activity, activity.bottomBannerContainer, R.string.BanTop)
        }
    }
}
