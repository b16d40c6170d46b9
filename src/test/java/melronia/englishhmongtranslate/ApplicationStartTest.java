/*
 * Checks what holds once the application has started: the MultiDex log line, remote-config answers
 * for defaults, unknown keys and overrides, and how the lifecycle adapter routes ON_START to
 * onMoveToForeground. The second test makes every call that reaches onMoveToForeground throw, so
 * each assertThrows marks a call that got through.
 */
package melronia.englishhmongtranslate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;
import kotlin.UninitializedPropertyAccessException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import remoteconfig.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest extends Host {
    @Test
    public void remoteConfigAnswersDefaultsThenSettings() {
        assertTrue(ShadowLog.getLogsForTag("MultiDex").stream().anyMatch(l -> l.msg.startsWith("VM has multidex support")));
        RemoteConfig config = RemoteConfig.getInstance();
        assertEquals("come", config.getString("app_topbanner_tag"));
        assertEquals(5, config.getLong("ads_count"));
        // An unknown key answers an empty string and zero, not null or an exception.
        assertEquals("", config.getString("no_such_key"));
        assertEquals(0, config.getLong("no_such_key"));
        try {
            // A system property set through Host.config wins over the default. The finally clears
            // it so the default returns for the rest of this run.
            Host.config("ads_count", "7");
            assertEquals(7, config.getLong("ads_count"));
            assertEquals("come", config.getString("app_topbanner_tag"));
        } finally {
            System.clearProperty("remoteconfig.ads_count");
        }
    }

    @Test
    public void foregroundReachesOnMoveToForegroundOncePerLogger() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        MainActivity activity = Host.main();
        assertSame(activity, app.currentActivity);
        // the process came to the foreground: onMoveToForeground loaded the app-open ad
        assertNotNull(app.appOpenAdManager.appOpenAd);

        // without its manager, onMoveToForeground throws: that shows each call that reaches it
        app.appOpenAdManager = null;
        MyApplication_LifecycleAdapter adapter = new MyApplication_LifecycleAdapter(app);
        MethodCallsLogger logger = new MethodCallsLogger();
        Lifecycle.Event start = Lifecycle.Event.ON_START;
        // The first call with this logger reaches onMoveToForeground and throws. The logger then
        // blocks the same call a second time. A call with the third argument set to true does not
        // reach onMoveToForeground, and ON_STOP does not reach it either.
        assertThrows(UninitializedPropertyAccessException.class, () -> adapter.callMethods(activity, start, false, logger));
        adapter.callMethods(activity, start, false, logger);
        adapter.callMethods(activity, start, true, null);
        adapter.callMethods(activity, Lifecycle.Event.ON_STOP, false, null);
        // A new logger, or no logger at all, lets the ON_START call through again.
        assertThrows(UninitializedPropertyAccessException.class, () -> adapter.callMethods(activity, start, false, new MethodCallsLogger()));
        assertThrows(UninitializedPropertyAccessException.class, () -> adapter.callMethods(activity, start, false, null));
    }
}
