package callbacks

import android.app.Activity
import android.speech.RecognizerIntent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.listeners.NativeAdListener
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import melronia.englishhmongtranslate.MainActivity

/**
 * Two roles: with a MainActivity, the speech launcher's result (the first recognized text goes to the
 * input field and is translated); with a NativeAdListener, a failed consent info update, passed on to it.
 */
class ConsentFailureCallback private constructor(
    private val activity: MainActivity?,
    private val listener: NativeAdListener?
) : ActivityResultCallback<ActivityResult>, ConsentInformation.OnConsentInfoUpdateFailureListener {

    constructor(activity: MainActivity) : this(activity, null)

    constructor(listener: NativeAdListener) : this(null, listener)

    override fun onActivityResult(result: ActivityResult) {
        val data = result.data
        if (result.resultCode != Activity.RESULT_OK || data == null) return
        val text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull() ?: return
        val main = activity!!
        main.inputField!!.setText(text)
        main.translateText(text)
    }

    override fun onConsentInfoUpdateFailure(formError: FormError) {
        listener!!.onConsentFormDismissed(formError)
    }
}
