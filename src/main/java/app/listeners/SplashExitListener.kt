package app.listeners

import android.window.SplashScreen
import android.window.SplashScreenView
import melronia.englishhmongtranslate.SplaashActivity

/** At the platform splash screen's exit (API 32+): removes the splash view and hands over as SplashRunnable does. */
class SplashExitListener(private val activity: SplaashActivity) : SplashScreen.OnExitAnimationListener {

    override fun onSplashScreenExit(view: SplashScreenView) {
        view.remove()
        SplashRunnable(activity, 0).run()
    }
}
