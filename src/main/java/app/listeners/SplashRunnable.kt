package app.listeners

import android.content.Intent
import melronia.englishhmongtranslate.MainActivity
import melronia.englishhmongtranslate.SplaashActivity

/**
 * Leaves the splash (variants 0 and 1 alike; SplashExitListener hands over the same way): a loaded ad
 * is shown and its dismissal opens MainActivity, else MainActivity opens now. A finishing or destroyed
 * splash does nothing, so MainActivity opens once.
 */
class SplashRunnable(private val activity: SplaashActivity, private val variant: Int) : Runnable {

    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        if (activity.interstitialAd != null) {
            activity.showInterstitialAd()
        } else {
            activity.startActivity(Intent(activity, MainActivity::class.java))
            activity.finish()
        }
    }
}
