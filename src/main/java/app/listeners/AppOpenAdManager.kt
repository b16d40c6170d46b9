package app.listeners

import adkit.AdLoadRequest
import adkit.RequestOptions
import android.content.Context
import com.google.android.gms.internal.ads.v6
import fullscreen.FullscreenLoadCallback
import melronia.englishhmongtranslate.R
import java.util.Date

/** Holds the app-open ad and when it was loaded; MyApplication shows it when the app comes to the foreground. */
class AppOpenAdManager {
    @JvmField var isShowingAd = false
    @JvmField var appOpenAd: v6? = null
    @JvmField var loadTime = 0L
    private var isLoadingAd = false

    /** Starts one load at a time; a failed load leaves the old state, so the next foreground tries again. */
    fun loadAd(context: Context) {
        if (isLoadingAd) return
        isLoadingAd = true
        v6.loadAppOpen(context, context.getString(R.string.app_open_ad_unit_id), AdLoadRequest(RequestOptions()),
            object : FullscreenLoadCallback<v6>() {
                override fun onAdLoaded(ad: v6) {
                    appOpenAd = ad
                    loadTime = Date().time
                    isLoadingAd = false
                }

                override fun onAdFailedToLoad(message: String) {
                    isLoadingAd = false
                }
            })
    }
}
