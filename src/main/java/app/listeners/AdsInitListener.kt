package app.listeners

import adsdk.AdsClient
import android.util.Log

/** Told by the ads SDK that its start-up is done; the app needs nothing from it but the log line. */
class AdsInitListener : AdsClient.InitListener {
    override fun onInitializationComplete() {
        Log.i("Ads", "Ads SDK initialised")
    }
}
