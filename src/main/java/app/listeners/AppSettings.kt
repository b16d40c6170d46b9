package app.listeners

/** App-wide values: the text size from the font-size preference and the interstitial click counter. */
object AppSettings {
    @JvmField
    var textSize = 20

    @JvmField
    var adsCounter = 0
}
