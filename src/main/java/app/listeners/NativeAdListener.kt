/*
 * Each instance serves one path: onNativeAdLoaded needs the view constructor, and
 * onConsentFormDismissed needs the menu-item one. A loaded ad is put into a freshly inflated view,
 * which replaces the placeholder's contents. The privacy item's visibility is read from the
 * activity's consent manager each time a form closes.
 */
package app.listeners

import ads.OnNativeAdLoadedListener
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import melronia.englishhmongtranslate.HistoryActivity
import melronia.englishhmongtranslate.MainActivity
import melronia.englishhmongtranslate.R

/**
 * Two roles: with a view, fills the exit dialog's ad placeholder with a loaded native ad; with the
 * privacy menu item, ends the consent steps by showing the item only when privacy options are required.
 */
class NativeAdListener private constructor(
    private val adContainer: View?,
    private val activity: MainActivity,
    private val privacyItem: MenuItem?
) : OnNativeAdLoadedListener, ConsentForm.OnConsentFormDismissedListener {

    constructor(adContainer: View, activity: MainActivity) : this(adContainer, activity, null)

    constructor(activity: MainActivity, privacyItem: MenuItem?) : this(null, activity, privacyItem)

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // Both `!!` throw if this listener was made without a view or the layout lacks
        // fl_adplaceholder.
        val frameLayout = adContainer!!.findViewById<FrameLayout>(R.id.fl_adplaceholder)!!
        val adView = activity.layoutInflater
            .inflate(R.layout.native_ad_layout_all_native, null) as NativeAdView
        HistoryActivity.populateNativeAdView(nativeAd, adView)
        // Clearing first keeps a single ad in the placeholder when a later load replaces an
        // earlier one.
        frameLayout.removeAllViews()
        frameLayout.addView(adView)
    }

    override fun onConsentFormDismissed(formError: FormError?) {
        if (formError != null) Log.w("MainActivity", "Consent form: ${formError.message}")
        // ConsentFailureCallback also calls this with an update failure's error, so the item is
        // set on that path too; a null item changes nothing.
        privacyItem?.setVisible(
            activity.googleMobileAdsConsentManager.consentInformation.privacyOptionsRequirementStatus
                    == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
        )
    }
}
