package app.listeners

import android.os.Bundle
import android.preference.PreferenceFragment
import melronia.englishhmongtranslate.R

/**
 * SettingsActivity's preferences (R.xml.preferences: the font size under R.string.pref_fontsize2),
 * stored in <package>_preferences, which MainActivity reads.
 */
@Suppress("DEPRECATION")
class SettingsFragment(@Suppress("UNUSED_PARAMETER") variant: Int = 0) : PreferenceFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addPreferencesFromResource(R.xml.preferences)
    }
}
