package adevents

import android.util.Log

/** Told when an app-open ad has finished showing. */
class AdShowListener {
    fun onShowAdComplete() {
        Log.d("AppOpenAd", "App-open ad finished")
    }
}
