package update

import android.util.Log
import appupdate.UpdateManager
import melronia.englishhmongtranslate.MainActivity

/** The main screen's in-app update check: its update manager and the install-state listener it registers. */
class AppUpdater(val activity: MainActivity) {
    val updateManager = UpdateManager()
    val installListener = UpdateManager.InstallStateListener { status ->
        Log.i("AppUpdater", "Update install state: $status")
    }

    init {
        updateManager.listeners.register(installListener)
    }
}
