// Stand-in for Firebase Remote Config's continuation after storing defaults: the stored snapshot is
// not handed on.
package configtasks;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import configstore.ConfigSnapshot;

public final class ConfigContinuation implements SuccessContinuation<ConfigSnapshot, Void> {
    /** kind 6 ends the defaults task, the only one the app runs. */
    public ConfigContinuation(int kind) {
    }

    @Override
    public Task<Void> then(ConfigSnapshot snapshot) {
        return Tasks.forResult(null);
    }
}
