// Stand-in for Play's in-app update manager (no store here): the store knows of no newer version, so
// getUpdateInfo answers "no update available"; listeners registered here would follow a running
// update's install state.
package appupdate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;

public class UpdateManager {
    public interface InstallStateListener {
        void onStateUpdate(int installStatus);
    }

    public static class UpdateInfo {
        public final boolean updateAvailable;

        UpdateInfo(boolean updateAvailable) {
            this.updateAvailable = updateAvailable;
        }
    }

    public static class Listeners {
        public final Set<InstallStateListener> registered = new LinkedHashSet<>();

        public synchronized void register(InstallStateListener listener) {
            registered.add(listener);
        }

        public synchronized void unregister(InstallStateListener listener) {
            registered.remove(listener);
        }
    }

    public final Listeners listeners = new Listeners();

    public Task<UpdateInfo> getUpdateInfo() {
        return Tasks.forResult(new UpdateInfo(false));
    }

    /** No in-app installer here: an update goes through the app's store page. */
    public void startUpdateFlow(UpdateInfo info, Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }
}
