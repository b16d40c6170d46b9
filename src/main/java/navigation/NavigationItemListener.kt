package navigation

import com.google.android.material.navigation.NavigationView

/** The drawer menu's item listener (MainActivity implements it). */
interface NavigationItemListener : NavigationView.OnNavigationItemSelectedListener
