// Stand-in for the Firebase app registry: holds the app's remote config and messaging client.
package core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import messaging.MessagingClient;
import remoteconfig.RemoteConfig;

public final class AppRegistry {
    private static AppRegistry instance;
    private final Map<Class<?>, Object> components = new HashMap<>();

    /** Makes fresh components for this application. */
    public static void initialize(Context context) {
        AppRegistry registry = new AppRegistry();
        registry.components.put(RemoteConfig.class, new RemoteConfig(context));
        registry.components.put(MessagingClient.class, new MessagingClient(context));
        instance = registry;
    }

    public static AppRegistry getInstance() {
        return instance;
    }

    public <T> T get(Class<T> type) {
        return type.cast(components.get(type));
    }
}
