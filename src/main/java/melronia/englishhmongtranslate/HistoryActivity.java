/*
 * Shows the translations table in a cursor-backed list and passes a tapped row's fields to
 * TranslateActivity as extras. onCreate opens the database and builds the adapter with no cursor.
 * onResume then supplies a cursor from the query hook, and onDestroy releases that cursor before
 * closing the helper, so the cursor never outlives the database. Subclasses change the title, the
 * query and the native ad listener through the three protected hooks.
 */
package melronia.englishhmongtranslate;

import adclient.AdBuilderStub;
import adclient.AdClientRegistry;
import adclient.AdLoaderBuilder;
import adclient.AdapterCreator;
import adclient.NativeAdListenerWrapper;

import adkit.AdLoadRequest;
import adkit.RequestOptions;

import ads.AdLoader;
import ads.OnNativeAdLoadedListener;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.listeners.HistoryNativeAdListener;
import app.listeners.TranslationHelper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Lists the stored translations, newest first, each as source and translation; a tap opens it in
 * TranslateActivity. A native ad loads into fl_adplaceholder. Favoritectivity lists the favourites.
 */
public class HistoryActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * Opened in onCreate and closed in onDestroy; its db field is what query receives.
     */
    public TranslationHelper translator;
    public SimpleCursorAdapter adapter;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_history);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(titleRes());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        translator = new TranslationHelper(this);
        translator.openDatabase();
        // Starts with a null cursor; strlang1 and strLang2 fill the row's source and translation
        // views in that order.
        adapter = new SimpleCursorAdapter(this, R.layout.item_translation, null,
                new String[]{"strlang1", "strLang2"}, new int[]{R.id.item_source, R.id.item_translation}, 0);
        ListView list = findViewById(R.id.translation_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        // The content root is passed as the container the listener works in.
        loadNativeAd(nativeAdListener(findViewById(android.R.id.content)));
    }

    protected int titleRes() {
        return R.string.title_history;
    }

    protected Cursor query(SQLiteDatabase db) {
        // Aliasing id as _id gives the column that SimpleCursorAdapter needs; descending id puts
        // the newest first.
        return db.rawQuery("select id as _id, * from translator order by id desc", null);
    }

    protected OnNativeAdLoadedListener nativeAdListener(View adContainer) {
        return new HistoryNativeAdListener(adContainer, this, 0);
    }

    // Queried on every resume, so a favourite changed in TranslateActivity shows on return.
    @Override
    protected void onResume() {
        super.onResume();
        adapter.changeCursor(query(translator.db));
    }

    @Override
    protected void onDestroy() {
        // changeCursor(null) closes the current cursor before the helper shuts the database.
        adapter.changeCursor(null);
        translator.close();
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With a cursor adapter the item is the cursor itself, already moved to the tapped row.
        Cursor row = (Cursor) parent.getItemAtPosition(position);
        Intent intent = new Intent(this, TranslateActivity.class);
        // Extra keys differ in case from the column names, e.g. column taglang1 goes out as
        // tagLang1.
        intent.putExtra("strLang1", row.getString(row.getColumnIndexOrThrow("strlang1")));
        intent.putExtra("strLang2", row.getString(row.getColumnIndexOrThrow("strLang2")));
        intent.putExtra("tagLang1", row.getString(row.getColumnIndexOrThrow("taglang1")));
        intent.putExtra("tagLang2", row.getString(row.getColumnIndexOrThrow("taglang2")));
        intent.putExtra("Fav", row.getString(row.getColumnIndexOrThrow("fav")));
        startActivity(intent);
    }

    // Same loader chain as MainActivity.showNativeAdDialog.
    void loadNativeAd(OnNativeAdLoadedListener listener) {
        AdLoaderBuilder builder = (AdLoaderBuilder) new AdBuilderStub(AdClientRegistry.instance.clientFactory, this,
                getString(R.string.ad_unit_id), new AdapterCreator()).create(this, false);
        // A RemoteException while attaching the listener or loading is logged, and the screen
        // carries on without an ad.
        try {
            builder.setNativeAdListener(new NativeAdListenerWrapper(listener, 1));
            new AdLoader(this, builder.build()).loadAd(new AdLoadRequest(new RequestOptions()));
        } catch (RemoteException e) {
            Log.e("Ads", "Failed to load the native ad.", e);
        }
    }

    /**
     * Fills and registers only the headline, then binds the ad to the view last.
     */
    public static void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        TextView headline = adView.findViewById(R.id.ad_headline);
        headline.setText(nativeAd.getHeadline());
        adView.setHeadlineView(headline);
        adView.setNativeAd(nativeAd);
    }
}
