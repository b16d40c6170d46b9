/*
 * Robolectric tests of the translation screen, opened the way a user reaches it. setUp stores one
 * non-favourite row and clicks the first entry of the history list, and fromList opens
 * TranslateActivity with the intent that click started. The helpers tap a view and idle, read the
 * clipboard's first item, read the row's fav flag straight from the activity's database, and
 * finish text-to-speech setup before reading what was spoken. The tests check the shown texts and
 * labels, copy and share, the favourite toggle, both speak buttons and the ways to leave.
 */
package melronia.englishhmongtranslate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.database.DatabaseUtils;
import android.speech.tts.TextToSpeech;
import android.widget.ListView;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TranslateScreenTest extends Host {
    static final String SRC = "good morning", DST = "nyob zoo sawv ntxov";
    TranslateActivity t;

    @Before
    public void setUp() {
        ScreensTest.store(SRC, DST, "0");
        t = fromList(HistoryActivity.class);
    }

    TranslateActivity fromList(Class<? extends HistoryActivity> screen) {
        ((ListView) ScreensTest.open(screen, null).findViewById(R.id.translation_list)).performItemClick(null, 0, 0);
        return ScreensTest.open(TranslateActivity.class, ScreensTest.next());
    }

    void tap(TranslateActivity a, int id) {
        a.findViewById(id).performClick();
        Host.idle();
    }

    String clip() {
        return ((ClipboardManager) t.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    String fav() {
        // stringForQuery gives the first row's value; setUp stores exactly one row, so this is
        // that row's flag.
        return DatabaseUtils.stringForQuery(t.translator.db, "select fav from translator", null);
    }

    // Robolectric's engine does not report ready by itself.
    String spoken(TextToSpeech tts) {
        // Calls the init listener with SUCCESS by hand, then reads the last text the shadow
        // recorded.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return shadowOf(tts).getLastSpokenText();
    }

    @Test
    public void showsCopiesAndSharesTheSavedTranslation() {
        assertEquals(SRC, t.title1View.getText().toString());
        assertEquals(DST, t.title2View.getText().toString());
        assertEquals("English", t.language1Label.getText().toString());
        assertEquals("Hmong", t.language2Label.getText().toString());
        // By these assertions, swap_button copies the source text and imageButton2 copies the
        // translation.
        tap(t, R.id.swap_button);
        assertEquals(SRC, clip());
        tap(t, R.id.imageButton2);
        assertEquals(DST, clip());
        tap(t, R.id.imageButton3);
        // Sharing starts a chooser; the shared intent is its EXTRA_INTENT, which carries the
        // translation as EXTRA_TEXT.
        Intent shared = ScreensTest.next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(DST, shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void favouriteTogglesTheRowBothWays() {
        tap(t, R.id.backButton);
        assertEquals("1", fav());
        assertEquals(t.getString(R.string.added), ShadowToast.getTextOfLatestToast());
        // The same row, now a favourite, is first in the favourites list. Tapping backButton there
        // turns its flag back to "0".
        tap(fromList(Favoritectivity.class), R.id.backButton);
        assertEquals("0", fav());
        assertEquals(t.getString(R.string.removed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachSpeakButtonSpeaksItsText() {
        tap(t, R.id.imageButton5);
        assertEquals(DST, spoken(t.ttsTarget));
        tap(t, R.id.imageButton1);
        assertEquals(SRC, spoken(t.ttsSource));
    }

    @Test
    public void upAndBackFinish() {
        shadowOf(t).clickMenuItem(android.R.id.home);
        assertTrue(t.isFinishing());
        // The finished activity is rebuilt from the same intent so the back press is checked on
        // its own.
        t = ScreensTest.open(TranslateActivity.class, t.getIntent());
        t.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(t.isFinishing());
    }
}
