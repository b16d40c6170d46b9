/*
 * Hides the progress indicator first on every message, whatever the result, so a caller polling
 * for GONE stops waiting after a success and after a failure alike.
 */
package ui

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.Toast
import melronia.englishhmongtranslate.MainActivity
import melronia.englishhmongtranslate.R

/** Takes TranslateTask's result on the main thread: the translation into statusText, or a toast. */
class UiHandler(private val activity: MainActivity, looper: Looper, @Suppress("UNUSED_PARAMETER") variant: Int) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        activity.progressIndicator?.visibility = View.GONE
        // msg.obj is read as a nullable String, and null is the failure case that leads to the
        // toast instead of new text.
        val translation = msg.obj as String?
        if (translation != null) {
            activity.statusText!!.text = translation
        } else {
            Toast.makeText(activity, activity.resources.getString(R.string.translation_failed), Toast.LENGTH_SHORT).show()
        }
    }
}
