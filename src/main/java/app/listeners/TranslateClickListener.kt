/*
 * Handles clicks on the translate screen, with the action code fixed at construction choosing the
 * effect: 0 toggles the favorite flag of the shown pair in the translator table, 1 and 2 copy a
 * text to the clipboard, 3 shares the second text, 4 speaks the second text and any other value
 * speaks the first. All state is read from and written to the TranslateActivity. Every branch
 * except a favorite toggle with an empty second text ends by calling showInterstitialIfDue.
 */
package app.listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.Toast
import strings.StringChecks
import melronia.englishhmongtranslate.R
import melronia.englishhmongtranslate.TranslateActivity

internal class TranslateClickListener(
    private val activity: TranslateActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Toggle the favorite flag of the current translation
                activity.translator!!.openDatabase()
                // With an empty second text nothing happens at all, not even the interstitial
                // check.
                if (activity.title2View!!.text
                        .toString().length > 0
                ) {
                    // The stored flag is flipped: favorite "1" writes fav = "0" and shows the
                    // removed toast, anything else writes "1" and shows the added toast.
                    if (StringChecks.isSame(
                            activity.favorite,
                            "1"
                        )
                    ) {
                        // A row is updated only when both trimmed texts and both language tags
                        // match; trim { it <= ' ' } drops spaces and control characters at each
                        // end, and the values go in as bound arguments rather than being spliced
                        // into the SQL.
                        activity.translator!!.db!!.execSQL(
                            "update translator set fav = ? where strlang1 = ? and strLang2 = ? and taglang1 = ? and taglang2 = ?",
                            arrayOf(
                                "0",
                                activity.title1View!!.text
                                    .toString().trim { it <= ' ' },
                                activity.title2View!!.text
                                    .toString().trim { it <= ' ' },
                                activity.languageTag1,
                                activity.languageTag2
                            )
                        )
                        Toast.makeText(
                            activity,
                            activity.resources.getString(R.string.removed),
                            Toast.LENGTH_SHORT
                        ).show()
                        activity.showInterstitialIfDue()
                    } else {
                        activity.translator!!.db!!.execSQL(
                            "update translator set fav = ? where strlang1 = ? and strLang2 = ? and taglang1 = ? and taglang2 = ?",
                            arrayOf(
                                "1",
                                activity.title1View!!.text
                                    .toString().trim { it <= ' ' },
                                activity.title2View!!.text
                                    .toString().trim { it <= ' ' },
                                activity.languageTag1,
                                activity.languageTag2
                            )
                        )
                        Toast.makeText(
                            activity,
                            activity.resources.getString(R.string.added),
                            Toast.LENGTH_SHORT
                        ).show()
                        activity.showInterstitialIfDue()
                    }
                }
            }
            // Actions 1 and 2 differ only in the view they copy: 1 takes title1View, 2 takes
            // title2View.
            1 -> {
                // Copy text to clipboard
                if (activity.title1View!!.text.toString().length > 0) {
                    val clipboard =
                        activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip =
                        ClipData.newPlainText("key", activity.title1View!!.text.toString())
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(
                        activity,
                        activity.resources.getString(R.string.clipboardmessage),
                        Toast.LENGTH_SHORT
                    ).show()
                    activity.showInterstitialIfDue()
                } else {
                    // Empty text shows the no-text toast but still counts toward the interstitial.
                    Toast.makeText(
                        activity,
                        activity.resources.getString(R.string.clipnotext),
                        Toast.LENGTH_SHORT
                    ).show()
                    activity.showInterstitialIfDue()
                }
            }
            2 -> {
                // Copy text to clipboard
                if (activity.title2View!!.text.toString().length > 0) {
                    val clipboard =
                        activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip =
                        ClipData.newPlainText("key", activity.title2View!!.text.toString())
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(
                        activity,
                        activity.resources.getString(R.string.clipboardmessage),
                        Toast.LENGTH_SHORT
                    ).show()
                    activity.showInterstitialIfDue()
                } else {
                    Toast.makeText(
                        activity,
                        activity.resources.getString(R.string.clipnotext),
                        Toast.LENGTH_SHORT
                    ).show()
                    activity.showInterstitialIfDue()
                }
            }
            3 -> {
                // The chooser lets the user pick the app; the second text is the body and the
                // subject is a fixed string.
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                val shareBody = activity.title2View!!.text.toString()
                val shareSub = "Share translated text"
                intent.putExtra(Intent.EXTRA_SUBJECT, shareSub)
                intent.putExtra(Intent.EXTRA_TEXT, shareBody)
                activity.startActivity(
                    Intent.createChooser(
                        intent,
                        activity.resources.getString(R.string.titleshare)
                    )
                )
                activity.showInterstitialIfDue()
            }
            // Actions 4 and the fallback build a new TextToSpeech on each click; speaking happens
            // in its init callback, which runs once the engine is ready, and the status it
            // receives is ignored. Action 4 speaks via text2ToSpeech, any other unhandled action
            // via text1ToSpeech.
            4 -> {
                // Play text to speech
                activity.ttsTarget = TextToSpeech(
                    activity
                ) { activity.text2ToSpeech() }
                activity.showInterstitialIfDue()
            }
            else -> {
                // Play text to speech
                activity.ttsSource = TextToSpeech(
                    activity
                ) { activity.text1ToSpeech() }
                activity.showInterstitialIfDue()
            }
        }
    }
}
