package ui

import android.app.Activity
import android.graphics.drawable.Drawable
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import melronia.englishhmongtranslate.R

/**
 * The toolbar's drawer toggle: the real ActionBarDrawerToggle (its navigation button opens and
 * closes the drawer, and drawer slides move the arrow), plus the members MainActivity.setupViews
 * reads to sync the indicator by hand.
 */
class DrawerToggle(activity: Activity, val drawerLayout: DrawerLayout, private val toolbar: Toolbar?) :
    ActionBarDrawerToggle(activity, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

    val openDescriptionRes = R.string.navigation_drawer_open
    val closeDescriptionRes = R.string.navigation_drawer_close
    var warnedNavigationHidden = false
    val delegate = IndicatorDelegate()

    /** The arrow drawable the toggle animates. */
    val slider: DrawerArrowDrawable
        get() = drawerArrowDrawable

    /** 1 = open (arrow), 0 = closed (hamburger), as the drawer's slide offset. */
    fun setPosition(position: Float) {
        if (position == 1f) slider.setVerticalMirror(true) else if (position == 0f) slider.setVerticalMirror(false)
        slider.progress = position
    }

    /** Shows the indicator on the toolbar, as the toggle itself does with a toolbar. */
    inner class IndicatorDelegate {
        fun isNavigationVisible() = toolbar != null

        fun setUpIndicator(indicator: Drawable, contentDescriptionRes: Int) {
            toolbar?.navigationIcon = indicator
            toolbar?.setNavigationContentDescription(contentDescriptionRes)
        }
    }
}
