package app.listeners

import android.util.Log
import appupdate.UpdateManager
import update.AppUpdater

/** Acts on the update check's answer (variant 2 is the only one): starts the update flow when there is one. */
class UpdateInfoHandler(private val updater: AppUpdater, private val variant: Int) {

    fun onUpdateInfo(info: UpdateManager.UpdateInfo) {
        if (info.updateAvailable) {
            updater.updateManager.startUpdateFlow(info, updater.activity)
        } else {
            Log.i("AppUpdater", "No update available")
        }
    }
}
