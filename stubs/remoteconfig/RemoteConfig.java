// Stand-in for Firebase Remote Config (no config server here): values are the defaults the app
// stores, overlaid by the fetched ones; a fetch reads the System properties named
// "remoteconfig.<key>", so a run can set a key (e.g. -Dremoteconfig.translate_url=...).
package remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import configstore.ConfigSnapshot;
import core.AppRegistry;
import org.json.JSONObject;
import settings.FetchSettings;

public final class RemoteConfig {
    private static final String PREFIX = "remoteconfig.";

    public final Context context;
    public final Executor executor = Executors.newCachedThreadPool();
    public final Store defaultsStore = new Store();
    private final Store fetchedStore = new Store();
    /** Applied by ConfigTask. */
    public volatile FetchSettings settings;

    public RemoteConfig(Context context) {
        this.context = context;
    }

    /** The RemoteConfig of the running app (made by AppRegistry.initialize). */
    public static RemoteConfig getInstance() {
        return AppRegistry.getInstance().get(RemoteConfig.class);
    }

    /** The fetched value, else the default, else "". */
    public String getString(String key) {
        for (Store store : new Store[] {fetchedStore, defaultsStore}) {
            ConfigSnapshot snapshot = store.snapshot;
            if (snapshot != null && snapshot.values.has(key)) {
                return snapshot.values.optString(key);
            }
        }
        return "";
    }

    /** getString as a number; 0 when it is none. */
    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Fetches the values set on this machine and makes them the active ones. */
    public void fetchAndApply() {
        Map<String, String> values = new HashMap<>();
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith(PREFIX)) {
                values.put(name.substring(PREFIX.length()), System.getProperty(name));
            }
        }
        fetchedStore.put(new ConfigSnapshot(new JSONObject(values)));
    }

    public static final class Store {
        volatile ConfigSnapshot snapshot;

        public Task<ConfigSnapshot> put(ConfigSnapshot snapshot) {
            this.snapshot = snapshot;
            return Tasks.forResult(snapshot);
        }
    }
}
