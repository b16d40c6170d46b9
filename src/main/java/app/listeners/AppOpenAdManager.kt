package app.listeners

import adkit.AdLoadRequest
import adkit.RequestOptions
import android.content.Context
import fullscreen.AppOpenAd
import fullscreen.FullscreenLoadCallback
import melronia.englishhmongtranslate.R
import java.util.Date

/** Holds the app-open ad and when it was loaded; MyApplication shows it when the app comes to the foreground. */
class AppOpenAdManager {
    @JvmField var isShowingAd = false
    @JvmField var appOpenAd: AppOpenAd? = null
    @JvmField var loadTime = 0L
    private var isLoadingAd = false

    /** Starts one load at a time; a failed load leaves the old state, so the next foreground tries again. */
    fun loadAd(context: Context) {
        if (isLoadingAd) return
        isLoadingAd = true
        AppOpenAd.loadAppOpen(context, context.getString(R.string.app_open_ad_unit_id), AdLoadRequest(RequestOptions()),
            object : FullscreenLoadCallback<AppOpenAd>() {
                override fun onAdLoaded(ad: AppOpenAd) {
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
