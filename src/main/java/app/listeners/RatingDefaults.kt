package app.listeners

import android.util.Log
import rating.RatingBuilder

/** The rating prompt's review-complete listener: logs how Google's in-app review flow ended. */
class RatingDefaults : RatingBuilder.ReviewCompleteListener {

    override fun onComplete(successful: Boolean) {
        Log.i("awesome_app_rating", "In-app review flow completed (successful: $successful).")
    }

    companion object {
        val instance = RatingDefaults()
    }
}
