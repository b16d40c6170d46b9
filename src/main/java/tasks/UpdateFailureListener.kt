package tasks

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

/** Logs a failed update check (variant 10 is the only one). */
class UpdateFailureListener(private val variant: Int) : OnFailureListener {

    override fun onFailure(e: Exception) {
        Log.e("AppUpdater", "Update check failed", e)
    }
}
