package app.listeners

import android.content.DialogInterface
import android.view.View
import melronia.englishhmongtranslate.MainActivity

/** Exit dialog buttons: 0 leaves the app; 1 closes the dialog and shows again the banners it hid. */
class AdDialogClickListener(private val activity: MainActivity, private val variant: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (variant == 0) {
            activity.finishAffinity()
            return
        }
        dialog.dismiss()
        for (container in listOf(activity.topBannerContainer, activity.bottomBannerContainer)) {
            // Only containers holding a banner were shown before the dialog hid them.
            if (container != null && container.childCount > 0) container.visibility = View.VISIBLE
        }
    }
}
