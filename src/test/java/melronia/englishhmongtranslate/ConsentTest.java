/*
 * Runs the consent, rating and update parts of the main screen's setup under Robolectric. Before
 * each test, consent is marked as not required and the static ConsentManager is cleared, so each
 * MainActivity builds its own manager. logs joins every message under a tag with a pipe, so one
 * string shows both what was logged and what was not.
 */
package melronia.englishhmongtranslate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.MenuItem;
import app.listeners.ConsentManager;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentInformation;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import update.AppUpdater;

/** Consent forms, the rating prompts and the update check of the main screen's setup. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest extends Host {
    @Before
    public void setUp() {
        ConsentInformation.setRequired(false);
        ConsentManager.Companion.setInstance(null); // the app of an earlier test is gone
    }

    private static MenuItem privacyItem(MainActivity a) {
        // The drawer menu entry checked as the privacy item is found under the rateUs id.
        return ((NavigationView) a.findViewById(R.id.nav_view)).getMenu().findItem(R.id.rateUs);
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.joining("|"));
    }

    @Test
    public void nothingRequiredHidesPrivacyItem() {
        MainActivity a = Host.main();
        assertEquals(ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED,
                a.getGoogleMobileAdsConsentManager().getConsentInformation().getPrivacyOptionsRequirementStatus());
        assertFalse(privacyItem(a).isVisible());
        assertNull(dialog());
    }

    @Test
    public void requiredShowsFormThenPrivacyOptions() {
        // When consent is required, setup shows the form titled Consent and keeps the privacy
        // entry hidden. The entry becomes visible only after the form is dismissed and the looper
        // idles, and selecting it opens the Privacy options dialog.
        ConsentInformation.setRequired(true);
        MainActivity a = Host.main();
        AlertDialog form = dialog();
        assertTrue(form.isShowing());
        assertEquals("Consent", shadowOf(form).getTitle().toString());
        assertFalse(privacyItem(a).isVisible());
        form.dismiss();
        Host.idle();
        assertTrue(privacyItem(a).isVisible());
        a.onNavigationItemSelected(privacyItem(a));
        Host.idle();
        assertTrue(dialog().isShowing());
        assertEquals("Privacy options", shadowOf(dialog()).getTitle().toString());
    }

    @Test
    public void ratingWaitsForLaunchesAndDays() {
        MainActivity a = null;
        // Five launches on the first day show no rating dialog and run no review flow.
        for (int launch = 1; launch <= 5; launch++) {
            a = Host.main(); // the fifth launch is still on the first day
            assertNull(dialog());
        }
        assertFalse(logs("awesome_app_rating").contains("In-app review flow completed"));
        // Moving first_launch_date back three days, at 86,400,000 ms per day, makes the sixth
        // launch show the rating text and complete the review flow.
        a.getSharedPreferences("awesome_app_rate", 0).edit()
                .putLong("first_launch_date", System.currentTimeMillis() - 3 * 86_400_000L).apply();
        a = Host.main();
        assertEquals(a.getString(R.string.rating_text), shadowOf(dialog()).getMessage().toString());
        assertTrue(logs("awesome_app_rating").contains("In-app review flow completed (successful: true)"));
    }

    @Test
    public void updateCheckFindsNoneAndDestroyUnregisters() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        Host.idle();
        AppUpdater u = c.get().getAppUpdater();
        // Setup logs only No update available under this tag. The install listener stays
        // registered until destroy removes it.
        assertEquals("No update available", logs("AppUpdater"));
        assertTrue(u.getUpdateManager().listeners.registered.contains(u.getInstallListener()));
        c.pause().stop().destroy();
        assertFalse(u.getUpdateManager().listeners.registered.contains(u.getInstallListener()));
    }
}
