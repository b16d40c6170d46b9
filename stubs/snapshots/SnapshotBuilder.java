// Stand-in for Firebase Remote Config's config builder.
package snapshots;

import configstore.ConfigSnapshot;

import org.json.JSONException;
import org.json.JSONObject;

public final class SnapshotBuilder {
    public JSONObject values = new JSONObject();

    /** A snapshot of a copy of the values. */
    public ConfigSnapshot build() throws JSONException {
        return new ConfigSnapshot(new JSONObject(values.toString()));
    }
}
