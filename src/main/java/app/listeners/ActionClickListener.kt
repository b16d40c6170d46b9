/*
 * One click listener serves many buttons, and the integer actionId fixed at construction picks the
 * action: speaking source or target text, clearing, pasting and translating, swapping the language
 * pair, voice input, opening a store page, saving a favourite, and copying or sharing the result.
 * Every action works only through the MainActivity it was given, using its views, its appPrefs
 * preferences and its translationHelper database. Each path that translates first trims the input,
 * then checks that it is non-empty and that the network is connected before calling translateText.
 * Most branches call handleAdCounter once per click, but some paths skip it.
 */
package app.listeners

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.Toast
import melronia.englishhmongtranslate.MainActivity
import melronia.englishhmongtranslate.R
import java.util.Objects

/**
 * Ids 0 to 10 have their own branches, and ids 0 and 5 share one. Any other value, such as 11 or
 * -1, falls to the else branch and creates the target-side speech engine.
 */
class ActionClickListener(val activity: MainActivity, val actionId: Int) : View.OnClickListener  {

    override fun onClick(view: View) {
        when (actionId) {
            1 -> {
                // Each click builds a new engine and replaces whatever sourceTts held; speaking
                // depends on the TtsInitListener callback, which gets flag 0 here and 1 in the
                // else branch.
                activity.sourceTts = TextToSpeech(activity, TtsInitListener(activity, 0))
                activity.handleAdCounter()
            }
            3 -> {
                // Clears both the input and the result shown in statusText.
                activity.inputField!!.setText("")
                activity.statusText!!.text = ""
                activity.handleAdCounter()
            }
            2 -> {
                try {
                    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = clipboard.primaryClip

                    // A clip with no items makes getItemAt(0) throw, which the outer catch turns
                    // into the clipboard_error toast.
                    if (clip != null && clip.getItemAt(0).text != null) {
                        val item = clip.getItemAt(0)
                        activity.inputField!!.setText(item.text.toString())

                        // The trim drops every leading and trailing char up to the space char, so
                        // whitespace-only clipboard text stays in the field but only shows the
                        // no_text_to_translate toast.
                        if (activity.inputField!!.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                            if (MainActivity.isNetworkConnected(activity)) {
                                try {
                                    activity.translateText(activity.inputField!!.text.toString().trim { it <= ' ' })
                                    // In this branch the counter is bumped only when translateText
                                    // returns normally, and the offline path does not bump it.
                                    activity.handleAdCounter()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                Toast.makeText(activity, activity.resources.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(activity, activity.resources.getString(R.string.no_text_to_translate), Toast.LENGTH_SHORT).show()
                            activity.handleAdCounter()
                        }
                    } else {
                        Toast.makeText(activity, activity.resources.getString(R.string.no_clipboard_text), Toast.LENGTH_SHORT).show()
                        activity.handleAdCounter()
                    }
                } catch (e: Exception) {
                    // Any failure in clipboard access or translation setup that escapes the inner
                    // catch ends here.
                    activity.handleAdCounter()
                    Toast.makeText(activity, activity.resources.getString(R.string.clipboard_error), Toast.LENGTH_SHORT).show()
                }
            }
            6 -> {
                // Action 6 swaps the source and target languages, animates the labels and
                // retranslates the input.
                val animFadeOut = AnimationUtils.loadAnimation(activity, R.anim.clear_anim)
                activity.translateButton!!.startAnimation(animFadeOut)

                val editor = activity.appPrefs!!.edit()

                // The two labels slide apart by this pixel width and then slide back from it to
                // zero.
                val swipeAmountPx = activity.resources.getDimensionPixelSize(R.dimen.language_toggle_width)
                val animLanRight = TranslateAnimation(0f, swipeAmountPx.toFloat(), 0f, 0f)
                animLanRight.duration = 150
                // fillAfter keeps each label at its end offset until the next animation replaces
                // it.
                animLanRight.fillAfter = true
                activity.sourceLabel!!.startAnimation(animLanRight)

                val animLanLeft = TranslateAnimation(0f, -swipeAmountPx.toFloat(), 0f, 0f)
                animLanLeft.duration = 150
                animLanLeft.fillAfter = true
                activity.targetLabel!!.startAnimation(animLanLeft)

                // Each pair is swapped by splitting the joined values at the length of the second one
                val arr = activity.appPrefs!!.getString("str1", "1") + activity.appPrefs!!.getString("str2", "1")
                val length = arr.length
                // For example, str1 "en" and str2 "hmn" give arr "enhmn" of length 5, so str1 =
                // substring(0, 5 - 3) = "en" and str2 = "hmn", and they are then stored crosswise.
                // When both keys are missing, both defaults are "1" and the swap changes nothing.
                val str1 = arr.substring(0, length - Objects.requireNonNull(activity.appPrefs!!.getString("str2", "1"))!!.length)
                val str2 = arr.substring(str1.length)
                editor.putString("str1", str2)
                editor.putString("str2", str1)
                // apply updates the in-memory preferences at once and writes to disk later, so the
                // reads just below already see the swapped values.
                editor.apply()

                // The labels now show the names that were just swapped.
                activity.sourceLabel!!.text = activity.appPrefs!!.getString("str1", "1")
                activity.targetLabel!!.text = activity.appPrefs!!.getString("str2", "1")

                val animRightLan = TranslateAnimation(swipeAmountPx.toFloat(), 0f, 0f, 0f)
                animRightLan.duration = 150
                animRightLan.fillAfter = true
                // These slide the labels back from the offset reached above to their resting
                // place.
                activity.sourceLabel!!.startAnimation(animRightLan)

                val animLeftLan = TranslateAnimation(-swipeAmountPx.toFloat(), 0f, 0f, 0f)
                animLeftLan.duration = 150
                animLeftLan.fillAfter = true
                activity.targetLabel!!.startAnimation(animLeftLan)

                // The speech-language pair is swapped with the same split at the second value's
                // length.
                val arrSp = activity.appPrefs!!.getString("speaklan1", "1") + activity.appPrefs!!.getString("speaklan2", "1")
                val length2 = arrSp.length
                val speaklan1 = arrSp.substring(0, length2 - Objects.requireNonNull(activity.appPrefs!!.getString("speaklan2", "1"))!!.length)
                val speaklan2 = arrSp.substring(speaklan1.length)
                editor.putString("speaklan1", speaklan2)
                editor.putString("speaklan2", speaklan1)
                editor.apply()

                // The lan1 and lan2 tags are swapped last, and action 8 uses them to match
                // database rows.
                val arrL = activity.appPrefs!!.getString("lan1", "1") + activity.appPrefs!!.getString("lan2", "1")
                val length3 = arrL.length
                val lan1 = arrL.substring(0, length3 - Objects.requireNonNull(activity.appPrefs!!.getString("lan2", "1"))!!.length)
                val lan2 = arrL.substring(lan1.length)
                editor.putString("lan1", lan2)
                editor.putString("lan2", lan1)
                editor.apply()

                // The input is retranslated in the new direction. Unlike actions 2 and 7, the
                // counter below is bumped once whatever the outcome.
                if (activity.inputField!!.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                    if (MainActivity.isNetworkConnected(activity)) {
                        try {
                            activity.translateText(activity.inputField!!.text.toString().trim { it <= ' ' })
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        Toast.makeText(activity, activity.resources.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(activity, activity.resources.getString(R.string.no_text_to_translate), Toast.LENGTH_SHORT).show()
                }
                activity.handleAdCounter()
            }
            4 -> {
                // The input is emptied before recognition starts. If starting fails, only the
                // stack trace is printed and the counter is not bumped.
                activity.inputField!!.setText("")
                try {
                    activity.startSpeechRecognition()
                    activity.handleAdCounter()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            0, 5 -> {
                // Opens the store page of the package named in the remote config
                val jsonObject = activity.remoteConfig
                try {
                    // The market scheme is tried first; if no app handles it,
                    // ActivityNotFoundException leads to the same details page over https. Neither
                    // path calls handleAdCounter.
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${jsonObject.getString("other_pakage_name")}")))
                } catch (anfe: ActivityNotFoundException) {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${jsonObject.getString("other_pakage_name")}")))
                }
            }
            7 -> {
                val handOfInput = activity.inputField!!.text.toString()
                // Same checks as the paste branch, but here the counter is also bumped when
                // offline or when the input is empty.
                if (handOfInput.trim { it <= ' ' }.isNotEmpty()) {
                    if (MainActivity.isNetworkConnected(activity)) {
                        try {
                            activity.translateText(activity.inputField!!.text.toString().trim { it <= ' ' })
                            activity.handleAdCounter()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        Toast.makeText(activity, activity.resources.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
                        activity.handleAdCounter()
                    }
                } else {
                    activity.handleAdCounter()
                    Toast.makeText(activity, activity.resources.getString(R.string.no_text_to_translate), Toast.LENGTH_SHORT).show()
                }
            }
            8 -> {
                // The database is opened before the update runs.
                activity.translationHelper!!.openDatabase()
                // With no result text nothing happens: no update, no toast and no counter.
                if (activity.statusText!!.text.toString().isNotEmpty()) {
                    val values = arrayOf(
                        "1",
                        activity.inputField!!.text.toString().trim { it <= ' ' },
                        activity.statusText!!.text.toString().trim { it <= ' ' },
                        activity.appPrefs!!.getString("lan1", "1"),
                        activity.appPrefs!!.getString("lan2", "1")
                    )
                    // The values bind in order: fav becomes "1" where the trimmed input, the
                    // trimmed result and the lan1 and lan2 tags all match. If no row matches,
                    // nothing changes, yet the toast below still shows.
                    activity.translationHelper!!.db!!.execSQL("update translator set fav = ? where strlang1 = ? and strLang2 = ? and taglang1 = ? and taglang2 = ?", values)

                    Toast.makeText(activity, activity.resources.getString(R.string.fav_added), Toast.LENGTH_SHORT).show()
                    activity.handleAdCounter()
                }
            }
            9 -> {
                if (activity.statusText!!.text.toString().isNotEmpty()) {
                    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // "key" is only the clip's description label; the copied content is the full
                    // status text.
                    val clip = ClipData.newPlainText("key", activity.statusText!!.text.toString())
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(activity, activity.resources.getString(R.string.status_text_selectable_message), Toast.LENGTH_SHORT).show()
                    activity.handleAdCounter()
                } else {
                    Toast.makeText(activity, activity.resources.getString(R.string.copy_from_status_bar_message), Toast.LENGTH_SHORT).show()
                    activity.handleAdCounter()
                }
            }
            10 -> {
                // Shares the status text as plain text through a chooser. Unlike action 9, it does
                // not check for empty text first.
                val sendIntent = Intent()
                sendIntent.setAction(Intent.ACTION_SEND)
                sendIntent.type = "text/plain"
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, activity.resources.getString(R.string.status_text_subject))
                sendIntent.putExtra(Intent.EXTRA_TEXT, activity.statusText!!.text.toString())
                activity.startActivity(Intent.createChooser(sendIntent, activity.resources.getString(R.string.failed_to_copy)))
                activity.handleAdCounter()
            }
            else -> {
                // Mirrors action 1 for the target side, storing a new engine in targetTts with
                // flag 1.
                activity.targetTts = TextToSpeech(activity, TtsInitListener(activity, 1))
                activity.handleAdCounter()
            }
        }
    }
}
