/*
 * Robolectric tests of the splash screen's exit for both ad outcomes. exitOpensMainOnce hands a
 * fresh SplashScreenView to the exit listener held in Host.splashExit and checks that the view is
 * hidden. It then lets five seconds of main-looper time pass and expects exactly one start of
 * MainActivity and the splash finishing. With a loaded ad nothing starts at once; after a failed
 * load MainActivity starts straight away.
 */
package melronia.englishhmongtranslate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.window.SplashScreenView;
import fullscreen.FullscreenAd;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the launcher to the main screen at SDK 35, where the test does the host's part of the splash exit. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest extends Host {
    private void exitOpensMainOnce(SplaashActivity s, boolean adFirst) {
        SplashScreenView view = new SplashScreenView(s);
        Host.splashExit.onSplashScreenExit(view);
        assertEquals(View.GONE, view.getVisibility());
        // peekNextStartedActivity leaves the intent in place, so the later getNextStartedActivity
        // still sees it.
        assertEquals(adFirst, shadowOf(s).peekNextStartedActivity() == null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        // A second read must be empty, since MainActivity may be started only once.
        assertNull(shadowOf(s).getNextStartedActivity());
        assertTrue(s.isFinishing());
    }

    @Test
    public void loadedAdIsShownBeforeMain() {
        SplaashActivity s = Host.launcher().setup().get();
        assertNotNull(s.interstitialAd);
        exitOpensMainOnce(s, true);
    }

    @Test
    public void failedLoadOpensMainAtOnce() {
        // noFill is a static flag; the finally block resets it so later tests load ads again.
        FullscreenAd.noFill = true;
        try {
            SplaashActivity s = Host.launcher().setup().get();
            Host.idle();
            assertNull(s.interstitialAd);
            exitOpensMainOnce(s, false);
        } finally {
            FullscreenAd.noFill = false;
        }
    }
}
