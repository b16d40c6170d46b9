/*
 * Waits for a TextToSpeech engine to finish starting, then reads text aloud on it; the variant
 * picks the engine, the text field and the language preference together.
 */
package app.listeners

import android.speech.tts.TextToSpeech
import melronia.englishhmongtranslate.MainActivity
import java.util.Locale

/** Speaks once the engine is ready: 0 the input in speaklan1, 1 the translation in speaklan2. */
class TtsInitListener(private val activity: MainActivity, private val variant: Int) : TextToSpeech.OnInitListener {

    override fun onInit(status: Int) {
        // An engine that failed to start speaks nothing.
        if (status != TextToSpeech.SUCCESS) return
        val prefs = activity.appPrefs!!
        val tts = (if (variant == 0) activity.sourceTts else activity.targetTts) ?: return
        val text = if (variant == 0) activity.inputField!!.text.toString() else activity.statusText!!.text.toString()
        tts.setLanguage(Locale.forLanguageTag(prefs.getString(if (variant == 0) "speaklan1" else "speaklan2", "en")!!))
        // QUEUE_FLUSH drops anything this engine was still saying; the utterance id is tts0 or
        // tts1.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "tts$variant")
    }
}
