package backpress

import android.app.Activity
import android.view.Gravity
import androidx.activity.OnBackPressedCallback
import androidx.drawerlayout.widget.DrawerLayout
import melronia.englishhmongtranslate.MainActivity
import melronia.englishhmongtranslate.PrivacyPolicyActivity
import melronia.englishhmongtranslate.R

/**
 * Back for each screen: 3 MainActivity closes an open drawer, else shows the exit dialog; 4
 * PrivacyPolicyActivity goes back in its WebView, else leaves; 5 SettingsActivity and 6
 * TranslateActivity leave.
 */
class BackPressCallback(private val activity: Activity, private val variant: Int) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (variant) {
            3 -> {
                val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
                if (drawer.isDrawerOpen(Gravity.START)) drawer.closeDrawer(Gravity.START)
                else MainActivity.showNativeAdDialog(activity as MainActivity)
            }
            4 -> {
                val webView = (activity as PrivacyPolicyActivity).webView
                if (webView.canGoBack()) webView.goBack() else activity.finish()
            }
            else -> activity.finish()
        }
    }
}
