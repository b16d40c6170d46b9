// Stand-in for Firebase Remote Config's settings task: it applies the fetch settings to the config.
package configtasks;

import java.util.concurrent.Callable;

import remoteconfig.RemoteConfig;
import settings.FetchSettings;

public final class ConfigTask implements Callable<Void> {
    private final RemoteConfig remoteConfig;
    private final FetchSettings settings;

    /** kind 2 is the settings task, the only one the app runs. */
    public ConfigTask(RemoteConfig remoteConfig, int kind, FetchSettings settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.settings = settings;
        return null;
    }
}
