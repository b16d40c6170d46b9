/*
 * Splash screen that starts loading a fullscreen ad as soon as it is created. On API levels above
 * 31 it hands the exit to a system splash-screen listener. Otherwise it shows its own layout and
 * posts a runnable after 5000 ms. If the system splash setup throws, it falls back to the layout
 * path with a different runnable variant. showInterstitialAd shows an ad if one is held, and
 * otherwise starts a new load.
 */
package melronia.englishhmongtranslate;

import adkit.AdLoadRequest;
import adkit.RequestOptions;

import fullscreen.FullscreenAd;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.InterstitialContentCallback;
import app.listeners.InterstitialLoadCallback;
import app.listeners.SplashExitListener;
import app.listeners.SplashRunnable;

public final class SplaashActivity extends AppCompatActivity {
    public static final int INITIAL_STATE;
    /**
     * Holds the loaded fullscreen ad; it stays null until a load delivers one.
     */
    public FullscreenAd interstitialAd;

    static {
        INITIAL_STATE = 0;
    }

    // shows the loaded ad, or starts loading one when none is available yet
    public final void showInterstitialAd() {
        FullscreenAd ad = interstitialAd;
        // With an ad in hand, a content callback is attached before show; the method returns so no
        // new load starts.
        if (ad!=null) {
            ad.setContentCallback(new InterstitialContentCallback(this, 3));
            FullscreenAd currentAd = interstitialAd;
            if (currentAd != null) {
                currentAd.show(SplaashActivity.this);
            }
            return;
        }
        RequestOptions options = new RequestOptions();
        AdLoadRequest request= new AdLoadRequest(options);
        // With no ad, a load starts; the callback receives the result.
        FullscreenAd.load(this, getResources().getString(R.string.myADMOD), request, new InterstitialLoadCallback(this, 3));
    }//showInterstitialAd

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        RequestOptions options = new RequestOptions();
        AdLoadRequest request= new AdLoadRequest(options);
        // The load starts before the splash path is chosen, so the ad can arrive during the splash
        // delay.
        FullscreenAd.load(this, getResources().getString(R.string.myADMOD), request, new InterstitialLoadCallback(this, 3));
        try {
            // The system splash listener is used only above 31; level 31 and lower take the
            // layout-and-delay path.
            if (android.os.Build.VERSION.SDK_INT > 31) {
                this.getSplashScreen().setOnExitAnimationListener(new SplashExitListener(this));
            } else {
                setContentView(R.layout.activity_splaash);
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new SplashRunnable(this,0), 5000); //Ms
            }
        } catch (Exception e) {
            // Any exception from the system splash setup falls back to the layout path, using
            // runnable variant 1 instead of 0.
            setContentView(R.layout.activity_splaash);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new SplashRunnable(this,1), 5000); //Ms
        }
    }//onCreate
}//SplaashActivity
