/*
 * Drives the ad flows of the main and translate screens under Robolectric. events() counts FA log
 * messages ending in open_inapp, which is how the tests observe the analytics event. adText reads
 * the text that an ad view places in its first child, which tells which unit id built a banner.
 * The interstitial tests click until an ad shows, idle the main looper so the next ad loads, then
 * check that a different FullscreenAd took the old one's place.
 */
package melronia.englishhmongtranslate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.listeners.AppOpenAdManager;
import app.listeners.AppSettings;
import com.google.android.gms.ads.nativead.NativeAdView;
import fullscreen.AppOpenAd;
import fullscreen.FullscreenAd;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends Host {
    @Before
    public void setUp() {
        // adsCounter is static, so without this reset the clicks of an earlier test would shift
        // every threshold checked here.
        AppSettings.adsCounter = 0;
    }

    private static long events() {
        return ShadowLog.getLogsForTag("FA").stream().filter(l -> l.msg.endsWith("open_inapp")).count();
    }

    private static String adText(FrameLayout container) {
        // Expects the container's first child to be a FrameLayout whose own first child is the
        // TextView. Any other layout throws ClassCastException.
        return ((TextView) ((FrameLayout) container.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    @Test
    public void mainScreenLoadsThenShowsInterstitial() {
        MainActivity a = Host.main();
        FullscreenAd first = a.getInterstitialAd();
        assertEquals(a.getString(R.string.interstitial_ad_unit_id), first.unitId);
        View clear = a.getPasteButton();
        // From a counter of 0, three clicks log nothing and the fourth logs the event. The fifth
        // click and an idle leave a preloaded ad that differs from the first one.
        for (int i = 0; i < 3; i++) clear.performClick();
        assertEquals(0, events());
        clear.performClick();
        assertEquals(1, events());
        clear.performClick();
        Host.idle();
        FullscreenAd preloaded = a.getInterstitialAd();
        assertNotSame(first, preloaded);
        clear.performClick();
        // After six clicks the counter reads 2, and a further idle loads yet another ad.
        assertEquals(2, AppSettings.adsCounter);
        Host.idle();
        assertNotNull(a.getInterstitialAd());
        assertNotSame(preloaded, a.getInterstitialAd());
    }

    @Test
    public void counterWithEventOffAndNoAdReady() {
        Host.config("inapp_ads", "off");
        MainActivity a = Host.main();
        // With inapp_ads off, a click still moves the counter from 3 to 4 but logs no event.
        AppSettings.adsCounter = 3;
        a.getPasteButton().performClick();
        assertEquals(4, AppSettings.adsCounter);
        assertEquals(0, events());
        a.setInterstitialAd(null);
        AppSettings.adsCounter = 5;
        a.getPasteButton().performClick();
        // With no ad loaded, a click at counter 5 still brings the counter down to 2. A new ad
        // appears only after the looper idles.
        assertEquals(2, AppSettings.adsCounter);
        assertNull(a.getInterstitialAd());
        Host.idle();
        assertNotNull(a.getInterstitialAd());
    }

    @Test
    public void translateScreenInterstitialAndBanners() {
        AppSettings.adsCounter = 3;
        Intent in = new Intent(RuntimeEnvironment.getApplication(), TranslateActivity.class)
                .putExtra("strLang1", "water").putExtra("strLang2", "dej")
                .putExtra("tagLang1", "en").putExtra("tagLang2", "hmn").putExtra("Fav", "0");
        TranslateActivity t = Robolectric.buildActivity(TranslateActivity.class, in).setup().get();
        Host.idle();
        // Starting from counter 3, setting up the translate screen and idling already logs one
        // event. Its two banners are built with the myADMOD2 and BanTop units.
        assertEquals(1, events());
        assertEquals(t.getString(R.string.myADMOD2), adText(t.topBannerContainer));
        assertEquals(t.getString(R.string.BanTop), adText(t.bottomBannerContainer));
        View copy = t.findViewById(R.id.imageButton2);
        copy.performClick();
        Host.idle();
        FullscreenAd preloaded = t.interstitialAd;
        copy.performClick();
        // Two copy clicks leave the counter at 2 and replace the preloaded interstitial after an
        // idle.
        assertEquals(2, AppSettings.adsCounter);
        Host.idle();
        assertNotNull(t.interstitialAd);
        assertNotSame(preloaded, t.interstitialAd);
    }

    @Test
    public void bannerOnlyForCome() {
        // With the tag set to no instead of its default come, the top container stays hidden and
        // empty. The bottom banner is still shown as the container's first child, with the small
        // unit id.
        Host.config("app_topbanner_tag", "no");
        MainActivity a = Host.main();
        assertEquals(View.GONE, a.getTopBannerContainer().getVisibility());
        assertEquals(0, a.getTopBannerContainer().getChildCount());
        assertEquals(View.VISIBLE, a.getBottomBannerContainer().getVisibility());
        assertSame(a.getBottomBannerAd(), a.getBottomBannerContainer().getChildAt(0));
        assertEquals(a.getString(R.string.banner_ad_unit_id_small), adText(a.getBottomBannerContainer()));
    }

    private static AlertDialog exitDialog(MainActivity a) {
        // The dialog appears only after a looper turn, so the latest shown dialog is taken after
        // idling.
        MainActivity.showNativeAdDialog(a);
        Host.idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void exitDialogShowsNativeAdAndButtonsWork() {
        MainActivity a = Host.main();
        AlertDialog d = exitDialog(a);
        assertEquals(View.GONE, a.getTopBannerContainer().getVisibility());
        FrameLayout holder = d.findViewById(R.id.fl_adplaceholder);
        NativeAdView ad = (NativeAdView) holder.getChildAt(0);
        assertEquals(a.getString(R.string.ad_unit_id), ((TextView) ad.getHeadlineView()).getText().toString());
        // Showing the dialog hides the top banner. The negative button closes the dialog and shows
        // the banner again without finishing the activity, while the positive button finishes it.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle();
        assertFalse(d.isShowing());
        assertEquals(View.VISIBLE, a.getTopBannerContainer().getVisibility());
        assertFalse(a.isFinishing());
        exitDialog(a).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void appOpenAdLoadsThenShowsOnReturn() {
        AppOpenAdManager m = ((MyApplication) RuntimeEnvironment.getApplication()).appOpenAdManager;
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        Host.idle();
        // The app-open ad has already loaded during setup and idle.
        AppOpenAd ad = m.appOpenAd;
        assertNotNull(ad);
        c.pause().stop();
        // After stop and one second on the main looper, start shows the stored ad. One idle then
        // ends the showing and loads a new ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        c.start();
        assertTrue(m.isShowingAd);
        Host.idle();
        assertFalse(m.isShowingAd);
        assertNotNull(m.appOpenAd);
        assertNotSame(ad, m.appOpenAd);
    }
}
