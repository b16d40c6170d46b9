// Stand-in for Firebase Remote Config's stored config: a set of key/value pairs.
package configstore;

import org.json.JSONObject;

import snapshots.SnapshotBuilder;

public final class ConfigSnapshot {
    public final JSONObject values;

    public ConfigSnapshot(JSONObject values) {
        this.values = values;
    }

    public static SnapshotBuilder builder() {
        return new SnapshotBuilder();
    }
}
