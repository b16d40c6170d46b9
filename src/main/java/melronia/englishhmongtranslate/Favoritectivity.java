/*
 * Reuses the whole history screen and swaps three hooks: the toolbar title, a query limited to
 * favourite rows, and the native ad listener.
 */
package melronia.englishhmongtranslate;

import ads.OnNativeAdLoadedListener;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import app.listeners.FavoriteNativeAdListener;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/** The History list kept to the favourites (fav "1"). */
public class Favoritectivity extends HistoryActivity {

    @Override
    protected int titleRes() {
        return R.string.title_favorites;
    }

    @Override
    protected Cursor query(SQLiteDatabase db) {
        // fav is a text column, so the match is on the string "1"; rows saved by TranslateTask
        // start as "0".
        return db.rawQuery("select id as _id, * from translator where fav = ? order by id desc", new String[]{"1"});
    }

    @Override
    protected OnNativeAdLoadedListener nativeAdListener(View adContainer) {
        return new FavoriteNativeAdListener(adContainer, this, 0);
    }

    /**
     * A static method is not overridden, so this one only forwards to the parent's version.
     */
    public static void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        HistoryActivity.populateNativeAdView(nativeAd, adView);
    }
}
