package app.listeners

import android.app.Activity
import android.content.Intent
import fullscreen.FullscreenContentCallback
import melronia.englishhmongtranslate.MainActivity
import melronia.englishhmongtranslate.SplaashActivity
import melronia.englishhmongtranslate.TranslateActivity

/**
 * After an interstitial closes (or could not show): 2 main and 4 translate drop the used ad and load
 * the next one; 3 splash drops it, opens MainActivity once and finishes.
 */
class InterstitialContentCallback(private val activity: Activity, private val variant: Int) :
    FullscreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        when (variant) {
            2 -> (activity as MainActivity).run {
                interstitialAd = null
                loadInterstitialAd()
            }
            3 -> (activity as SplaashActivity).run {
                interstitialAd = null
                if (!isFinishing) {
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
            }
            else -> (activity as TranslateActivity).run {
                interstitialAd = null
                loadInterstitialAd()
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(message: String) = onAdDismissedFullScreenContent()
}
