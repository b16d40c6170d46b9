package messaging

import app.listeners.UpdateInfoHandler
import appupdate.UpdateManager
import com.google.android.gms.tasks.OnSuccessListener

/** Hands the update check's answer to its handler (variant 27 is the only one). */
class SuccessListener(private val handler: UpdateInfoHandler, private val variant: Int) :
    OnSuccessListener<UpdateManager.UpdateInfo> {

    override fun onSuccess(info: UpdateManager.UpdateInfo) {
        handler.onUpdateInfo(info)
    }
}
