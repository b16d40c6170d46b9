package melronia.englishhmongtranslate;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.window.SplashScreen;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import java.io.IOException;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import remoteconfig.RemoteConfig;
import translation.TranslationServer;

/**
 * Base of the app's tests: the host's part that Robolectric leaves out (the lifecycle provider of
 * the AAR manifest), and the stand-in translation service on loopback that the remote-config
 * setting points the app at.
 */
public abstract class Host {
    private static TranslationServer server;
    public static SplashScreen.OnExitAnimationListener splashExit;

    /** Before the app exists: serve translations and point translate_url at them. */
    @BeforeClass
    public static synchronized void serve() throws IOException {
        if (server == null) server = TranslationServer.start();
        System.setProperty("remoteconfig.translate_url", server.url());
    }

    /**
     * Starts ProcessLifecycleOwner for this test's app as a fresh process would (the
     * static owner outlives Robolectric's apps) and drops remote values that an earlier test set.
     */
    @Before
    public void lifecycle() {
        LifecycleOwner owner = ProcessLifecycleOwner.get();
        LifecycleRegistry registry = new LifecycleRegistry(owner);
        ReflectionHelpers.setField(owner, "mRegistry", registry);
        ReflectionHelpers.setField(owner, "mStartedCounter", 0);
        ReflectionHelpers.setField(owner, "mResumedCounter", 0);
        ReflectionHelpers.setField(owner, "mPauseSent", true);
        ReflectionHelpers.setField(owner, "mStopSent", true);
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("remoteconfig.") && !name.equals("remoteconfig.translate_url")) {
                System.clearProperty(name);
            }
        }
        RemoteConfig.getInstance().fetchAndApply();
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                "melronia.englishhmongtranslate.lifecycle-process");
        registry.addObserver((MyApplication) RuntimeEnvironment.getApplication());
    }

    public static MainActivity main() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A fetched remote value that wins over the shipped default. */
    public static void config(String key, String value) {
        System.setProperty("remoteconfig." + key, value);
        RemoteConfig.getInstance().fetchAndApply();
    }

    /** The launcher, given a host splash screen that keeps the exit listener the app registers. */
    public static ActivityController<SplaashActivity> launcher() {
        ActivityController<SplaashActivity> c = Robolectric.buildActivity(SplaashActivity.class);
        ReflectionHelpers.setField(shadowOf(c.get()), "splashScreen", new SplashScreen() {
            @Override
            public void setOnExitAnimationListener(SplashScreen.OnExitAnimationListener listener) {
                splashExit = listener;
            }

            @Override
            public void clearOnExitAnimationListener() {
                splashExit = null;
            }

            @Override
            public void setSplashScreenTheme(int themeId) {
            }
        });
        return c;
    }
}
