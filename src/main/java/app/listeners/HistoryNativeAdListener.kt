/*
 * Shows a freshly loaded native ad inside the fl_adplaceholder frame of the given container, on
 * the history screen. It inflates native_ad_layout_all_native with the activity's inflater, fills
 * it through HistoryActivity.populateNativeAdView, then swaps it into the frame.
 */
package app.listeners

import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.nativead.NativeAd
import ads.OnNativeAdLoadedListener
import melronia.englishhmongtranslate.HistoryActivity
import melronia.englishhmongtranslate.R

class HistoryNativeAdListener(
    private val adContainer: View,
    private val activity: HistoryActivity,
    private val action: Int
) : OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        when (action) {
            // Action 0 and every other action value run the same steps.
            0 -> {
                val frameLayout = adContainer.findViewById<FrameLayout>(R.id.fl_adplaceholder)
                // Inflating with a null parent gives a detached view, so addView below can attach
                // it without it already having a parent.
                val adView = activity.layoutInflater
                    .inflate(R.layout.native_ad_layout_all_native, null) as NativeAdView
                HistoryActivity.populateNativeAdView(nativeAd, adView)
                // Clearing first keeps one ad in the placeholder; without it each loaded ad would
                // stack another view.
                frameLayout.removeAllViews()
                frameLayout.addView(adView)
            }
            else -> {
                val frameLayout = adContainer.findViewById<FrameLayout>(R.id.fl_adplaceholder)
                val adView = activity.layoutInflater
                    .inflate(R.layout.native_ad_layout_all_native, null) as NativeAdView
                HistoryActivity.populateNativeAdView(nativeAd, adView)
                frameLayout.removeAllViews()
                frameLayout.addView(adView)
            }
        }
    }
}
