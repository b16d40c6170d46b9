package app.listeners

import adkit.AdLoadRequest
import adkit.BannerView
import adkit.RequestOptions
import android.content.Context
import android.widget.FrameLayout
import melronia.englishhmongtranslate.MainActivity
import melronia.englishhmongtranslate.R

/** Puts MainActivity's top (0) or bottom (1) banner into its container and loads it. */
class BannerPoster(private val activity: MainActivity, private val position: Int) : Runnable {

    override fun run() {
        if (position == 0) {
            activity.topBannerAd = placeBanner(activity, activity.topBannerContainer!!, R.string.banner_ad_unit_id)
        } else {
            activity.bottomBannerAd =
                placeBanner(activity, activity.bottomBannerContainer!!, R.string.banner_ad_unit_id_small)
        }
    }
}

/** Creates a banner for the unit id, adds it to the container and starts its load. */
internal fun placeBanner(context: Context, container: FrameLayout, unitIdRes: Int): BannerView {
    val banner = BannerView(context)
    banner.setAdUnitId(context.getString(unitIdRes))
    container.addView(banner)
    banner.loadAd(AdLoadRequest(RequestOptions()))
    return banner
}
