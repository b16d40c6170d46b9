package consent

import app.listeners.NativeAdListener
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import melronia.englishhmongtranslate.MainActivity

/** After a consent info update: shows the consent form when one is required (variant 29 is the only one). */
class ConsentInfoCallback(
    private val activity: MainActivity,
    private val variant: Int,
    private val listener: NativeAdListener
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {

    override fun onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, listener)
    }
}
