/*
 * Runs the main screen end to end against the translation service that Host serves on loopback.
 * Each test gets a fresh MainActivity, taps views and idles the main looper. It then checks the
 * status text, toasts, preferences, the text-to-speech shadows, started intents and the translator
 * table. await polls because the reply is handled only once UiHandler's message runs on the main
 * looper. rows writes out the whole table as one string, so the entire stored state can be
 * compared in a single assertion.
 */
package melronia.englishhmongtranslate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import app.listeners.AppSettings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends Host {
    private MainActivity a;

    @Before
    public void setUp() {
        // Reset so that ad counts left by earlier tests do not carry into this activity.
        AppSettings.adsCounter = 0;
        a = Host.main();
    }

    private void tap(View v) {
        v.performClick();
        Host.idle();
    }

    private String translate(String text) throws InterruptedException {
        a.getInputField().setText(text);
        // Tapping the mic FAB translates the text in the input field.
        tap(a.getMicFab());
        return await();
    }

    private String await() throws InterruptedException {
        // Polls for up to 10 seconds in 20 ms sleeps, idling the main looper on each turn so the
        // result message can run and hide the indicator. The assert fails if it never does.
        long end = System.currentTimeMillis() + 10000;
        while (a.getProgressIndicator().getVisibility() != View.GONE && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            Host.idle();
        }
        assertEquals(View.GONE, a.getProgressIndicator().getVisibility());
        return a.getStatusText().getText().toString();
    }

    private String rows() {
        a.getTranslationHelper().openDatabase();
        StringBuilder b = new StringBuilder();
        // Columns come out in table order, separated by pipes, and each row ends with a semicolon,
        // for example Hello friend|nyob zoo phooj ywg|en|hmn|0;.
        try (Cursor c = a.getTranslationHelper().db.rawQuery("select strlang1, strLang2, taglang1, taglang2, fav from translator", null)) {
            while (c.moveToNext()) {
                for (int i = 0; i < 5; i++) b.append(c.getString(i)).append(i < 4 ? "|" : ";");
            }
        }
        return b.toString();
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void translatesStoresAndMarksFavourite() throws Exception {
        // The trailing space of the input is missing from the stored row, so the source text is
        // trimmed before it is stored.
        assertEquals("nyob zoo phooj ywg", translate("Hello friend "));
        assertEquals("Hello friend|nyob zoo phooj ywg|en|hmn|0;", rows());
        // The swap button sets fav to 1 on the stored row and shows the fav_added toast.
        tap(a.getSwapButton());
        assertEquals(a.getString(R.string.fav_added), toast());
        assertEquals("Hello friend|nyob zoo phooj ywg|en|hmn|1;", rows());
    }

    @Test
    public void swapTurnsLanguagesAndTranslatesBack() throws Exception {
        a.getInputField().setText("nyob zoo phooj ywg");
        // The translate button swaps the language pair and then translates. The Hmong text comes
        // back as English, the labels read Hmong then English, and the six preferences and the
        // stored row follow the new order.
        tap(a.getTranslateButton());
        assertEquals("hello friend", await());
        assertEquals("Hmong English", a.getSourceLabel().getText() + " " + a.getTargetLabel().getText());
        String p = "";
        for (String k : new String[] {"str1", "str2", "lan1", "lan2", "speaklan1", "speaklan2"}) p += a.getAppPrefs().getString(k, "") + " ";
        assertEquals("Hmong English hmn en hmn en ", p);
        assertEquals("nyob zoo phooj ywg|hello friend|hmn|en|0;", rows());
    }

    @Test
    public void speaksInputAndResult() throws Exception {
        translate("thank you");
        tap(a.getShareButton());
        ShadowTextToSpeech source = shadowOf(a.getSourceTts());
        // Each engine's init listener is fired by hand with SUCCESS. After that, the share button
        // has spoken the input in en and the copy button the result in hmn.
        source.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("thank you", source.getLastSpokenText());
        assertEquals(Locale.forLanguageTag("en"), source.getCurrentLanguage());
        tap(a.getCopyButton());
        ShadowTextToSpeech target = shadowOf(a.getTargetTts());
        target.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("ua tsaug", target.getLastSpokenText());
        assertEquals(Locale.forLanguageTag("hmn"), target.getCurrentLanguage());
    }

    @Test
    public void speechInputIsTranslated() throws Exception {
        tap(a.getHistoryButton());
        // The history button starts speech recognition for a result. Returning RESULT_OK with one
        // phrase fills the input and translates it.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.getAction());
        Intent data = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("good dog")));
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, data);
        Host.idle();
        assertEquals("good dog", a.getInputField().getText().toString());
        assertEquals("zoo dev", await());
    }

    @Test
    public void copySharePasteAndClear() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // With an empty clipboard the listen button only shows a toast. With text on the clipboard
        // it pastes that text into the input and translates it.
        tap(a.getListenButton());
        assertEquals(a.getString(R.string.no_clipboard_text), toast());
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "I eat rice"));
        tap(a.getListenButton());
        assertEquals("kuv noj mov", await());
        assertEquals("I eat rice", a.getInputField().getText().toString());
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "x"));
        // The clear button puts the result on the clipboard in place of x. The speak button shares
        // the result through a chooser that wraps the send intent. The paste button empties both
        // the input and the result.
        tap(a.getClearButton());
        assertEquals("kuv noj mov", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tap(a.getSpeakButton());
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("kuv noj mov", send.getStringExtra(Intent.EXTRA_TEXT));
        tap(a.getPasteButton());
        assertEquals("", a.getInputField().getText().toString() + a.getStatusText().getText());
    }

    @Test
    public void emptyFailedAndOffline() throws Exception {
        // With empty input, the tap only shows the no_text_to_translate toast.
        tap(a.getMicFab());
        assertEquals(a.getString(R.string.no_text_to_translate), toast());
        String url = System.getProperty("remoteconfig.translate_url");
        try {
            // The request to port 1 fails: the status stays empty, the failure toast shows and no
            // row is stored. The finally puts back the served URL for the offline check.
            Host.config("translate_url", "http://127.0.0.1:1/");
            assertEquals("", translate("water"));
            assertEquals(a.getString(R.string.translation_failed), toast());
            assertEquals("", rows());
        } finally {
            Host.config("translate_url", url);
        }
        // With no active network, the tap shows the no_internet toast.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(a.getMicFab());
        assertEquals(a.getString(R.string.no_internet), toast());
    }
}
