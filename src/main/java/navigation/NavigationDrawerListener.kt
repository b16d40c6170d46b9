package navigation

import androidx.drawerlayout.widget.DrawerLayout
import melronia.englishhmongtranslate.MainActivity

/** MainActivity's drawer listener; the toggle does the indicator work, so nothing more is needed here. */
class NavigationDrawerListener(@Suppress("UNUSED_PARAMETER") activity: MainActivity) : DrawerLayout.SimpleDrawerListener()
