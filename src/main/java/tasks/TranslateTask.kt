package tasks

import android.content.ContentValues
import melronia.englishhmongtranslate.MainActivity
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Runs on its own thread: asks the translation service (remote-config translate_url, GET with
 * sl, tl and q, answering the translation as UTF-8 text) for lan1 -> lan2, stores the row in the
 * translator table and hands the translation to activity.handler (obj null when it failed).
 */
class TranslateTask(private val text: String, private val variant: Int, private val activity: MainActivity) : Runnable {

    override fun run() {
        val prefs = activity.appPrefs!!
        val lan1 = prefs.getString("lan1", "en")!!
        val lan2 = prefs.getString("lan2", "hmn")!!
        val translation = try {
            fetch(lan1, lan2)
        } catch (e: IOException) {
            null
        }
        if (translation != null) {
            val helper = activity.translationHelper!!
            helper.openDatabase()
            val row = ContentValues()
            row.put("strlang1", text)
            row.put("strLang2", translation)
            row.put("taglang1", lan1)
            row.put("taglang2", lan2)
            row.put("fav", "0")
            helper.db!!.insert("translator", null, row)
        }
        activity.handler.obtainMessage(variant, translation).sendToTarget()
    }

    private fun fetch(lan1: String, lan2: String): String {
        fun enc(s: String) = URLEncoder.encode(s, "UTF-8")
        val url = activity.remoteConfig.getString("translate_url") + "?sl=" + enc(lan1) + "&tl=" + enc(lan2) + "&q=" + enc(text)
        val conn = URL(url).openConnection() as HttpURLConnection
        conn.connectTimeout = 10000
        conn.readTimeout = 10000
        try {
            return conn.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }.trim()
        } finally {
            conn.disconnect()
        }
    }
}
