/*
 * Robolectric tests that drive the app's screens through their views and check which activity each
 * action starts. store writes rows straight into the translator table through TranslationHelper,
 * so the list screens have data before open builds them. open runs an activity through its full
 * setup and then calls Host.idle. next takes the next started intent off the application's shadow
 * and removes it, so each expected start is read once and in order. Several tests feed that intent
 * back into open to follow the app to its next screen.
 */
package melronia.englishhmongtranslate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.*;
import android.view.*;
import android.widget.*;
import androidx.drawerlayout.widget.DrawerLayout;
import app.listeners.TranslationHelper;
import com.google.android.material.navigation.NavigationView;
import java.time.Duration;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends Host {
    /**
     * The values are id (null, so SQLite assigns it), source, translation, the fixed language
     * codes 'en' and 'hmn', and the favourite flag, where "1" marks a favourite.
     */
    static void store(String source, String translation, String fav) {
        new TranslationHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("insert into translator values (null, ?, ?, 'en', 'hmn', ?)", new Object[] {source, translation, fav});
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        T a = Robolectric.buildActivity(c, i).setup().get();
        Host.idle();
        return a;
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Reads column 2 of the cursor row behind list position 0; the history tests expect it to hold
     * the source phrase.
     */
    static String first(ListView list) {
        return ((Cursor) list.getItemAtPosition(0)).getString(2);
    }

    // Robolectric draws no frames: run the drawer's slide to its end.
    static void settle(DrawerLayout d) {
        // idleFor moves the main looper clock forward a second so the drawer's delayed callbacks
        // run. computeScroll then places the drawer where its scroller has reached, and the last
        // idle drains whatever that posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        d.computeScroll();
        Host.idle();
    }

    @Test
    public void toolbarOpensDrawerBackClosesItThenAsksToExit() {
        MainActivity a = Host.main();
        DrawerLayout d = a.findViewById(R.id.drawer_layout);
        // Assumes the toolbar's first touchable view is its navigation button.
        a.findViewById(R.id.toolbar).getTouchables().get(0).performClick(); // the drawer button
        settle(d);
        assertTrue(d.isDrawerOpen(Gravity.START));
        a.getOnBackPressedDispatcher().onBackPressed();
        settle(d);
        assertFalse(d.isDrawerOpen(Gravity.START));
        // With the drawer already closed, a second back press shows the exit dialog, which the
        // test recognises by its ad placeholder view.
        a.getOnBackPressedDispatcher().onBackPressed();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.fl_adplaceholder));
    }

    @Test
    public void drawerEntriesAndHeaderImageOpenScreens() {
        Host.config("other_appicon_tag", "no");
        // Glide then loads the two header images: keep it on this machine
        Host.config("other_menudrawer_link", "http://127.0.0.1:1/menudrawer.png");
        Host.config("other_appicon_link", "http://127.0.0.1:1/appicon.png");
        MainActivity a = Host.main();
        Menu m = ((NavigationView) a.findViewById(R.id.nav_view)).getMenu();
        // The two arrays pair up by index: menu entry i must start screens[i]. next() removes each
        // intent, so the loop sees only the one that entry started.
        int[] ids = {R.id.nav_history, R.id.nav_favorites, R.id.nav_settings, R.id.nav_privacy};
        Class<?>[] screens = {HistoryActivity.class, Favoritectivity.class, SettingsActivity.class, PrivacyPolicyActivity.class};
        for (int i = 0; i < 4; i++) {
            m.performIdentifierAction(ids[i], 0);
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
        a.findViewById(R.id.appic).performClick();
        assertEquals("market://details?id=" + a.getPackageName(), next().getDataString());
    }

    @Test
    public void historyListsNewestFirstFavoritesOnlyFavourite() {
        // "thank you" is stored second and is the only favourite. It must therefore come first in
        // history, which has two rows, and stand alone in favourites, which has one.
        store("hello", "nyob zoo", "0");
        store("thank you", "ua tsaug", "1");
        ListView list = open(HistoryActivity.class, null).findViewById(R.id.translation_list);
        assertEquals(2, list.getCount());
        assertEquals("thank you", first(list));
        list = open(Favoritectivity.class, null).findViewById(R.id.translation_list);
        assertEquals(1, list.getCount());
        assertEquals("thank you", first(list));
    }

    @Test
    public void settingsFontSizeSizesMainInput() {
        SettingsActivity s = open(SettingsActivity.class, null);
        PreferenceFragment f = (PreferenceFragment) s.getFragmentManager().findFragmentById(R.id.settings_container);
        ((ListPreference) f.findPreference(s.getString(R.string.pref_fontsize2))).setValue("28");
        // Up from settings starts MainActivity; that intent is opened here so the new size applies
        // when the screen is created.
        shadowOf(s).clickMenuItem(android.R.id.home);
        MainActivity a = open(MainActivity.class, next());
        // The preference is in sp, so the expected pixel size is 28 times scaledDensity, compared
        // within 0.01 px.
        assertEquals(28 * a.getResources().getDisplayMetrics().scaledDensity, a.getInputField().getTextSize(), 0.01f);
    }

    @Test
    public void privacyPageLoadsBackGoesBackThenLeaves() {
        PrivacyPolicyActivity p = open(PrivacyPolicyActivity.class, null);
        ShadowWebView w = shadowOf(p.webView);
        assertEquals("https://developer.example/privcypolicy.html", w.getLastLoadedUrl());
        // The shadow WebView's back history is set by hand. With history, the press goes to the
        // previous page and is counted once; without it, the press finishes the activity.
        w.setCanGoBack(true);
        p.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, w.getGoBackInvocations());
        w.setCanGoBack(false);
        p.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(p.isFinishing());
    }
}
