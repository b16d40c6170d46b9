/*
 * Both load outcomes go through keep, which picks the activity by variant and casts it, so the
 * variant must match the activity type: any value other than 2 or 3 is taken as TranslateActivity,
 * and a mismatch throws ClassCastException.
 */
package app.listeners

import android.app.Activity
import fullscreen.FullscreenAd
import fullscreen.FullscreenLoadCallback
import melronia.englishhmongtranslate.MainActivity
import melronia.englishhmongtranslate.SplaashActivity
import melronia.englishhmongtranslate.TranslateActivity

/** Keeps a loaded interstitial in its activity (2 main, 3 splash, 4 translate); a failed load leaves null. */
class InterstitialLoadCallback(private val activity: Activity, private val variant: Int) :
    FullscreenLoadCallback<FullscreenAd>() {

    override fun onAdLoaded(ad: FullscreenAd) = keep(ad)

    /**
     * keep assigns without checking, so a failed load also overwrites any ad stored earlier.
     */
    override fun onAdFailedToLoad(message: String) = keep(null)

    private fun keep(ad: FullscreenAd?) {
        when (variant) {
            2 -> (activity as MainActivity).interstitialAd = ad
            3 -> (activity as SplaashActivity).interstitialAd = ad
            else -> (activity as TranslateActivity).interstitialAd = ad
        }
    }
}
