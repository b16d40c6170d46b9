// Stand-in for the Firebase messaging client (no messaging service here): it keeps the auto-init
// setting in its preferences and the two flags the app sets.
package messaging;

import android.content.Context;
import android.content.SharedPreferences;

public final class MessagingClient {
    public final AutoInit autoInit;
    /** Whether incoming messages are held back. */
    public boolean messagesSuppressed;
    /** Whether the client is switched on. */
    public boolean enabled = true;

    public MessagingClient(Context context) {
        autoInit = new AutoInit(new Store(context.getSharedPreferences("messaging", Context.MODE_PRIVATE)));
    }

    public static final class AutoInit {
        public final Store store;

        AutoInit(Store store) {
            this.store = store;
        }
    }

    public static final class Store {
        private final SharedPreferences preferences;

        Store(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public void putBoolean(String key, boolean value) {
            preferences.edit().putBoolean(key, value).apply();
        }
    }
}
