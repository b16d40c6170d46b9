/*
 * Shows the privacy policy as a web page inside a toolbar screen with up navigation. onCreate sets
 * up the toolbar, enables JavaScript in the WebView, registers the back-press callback and then
 * loads a fixed address. The up item finishes the activity.
 */
package melronia.englishhmongtranslate;

import web.PageWebViewClient;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import backpress.BackPressCallback;

public final class PrivacyPolicyActivity extends AppCompatActivity {
    public WebView webView;
    /**
     * Registered in onCreate with the activity's back-press dispatcher.
     */
    public final BackPressCallback backPressedCallback = new BackPressCallback(this,4);

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_privacy_policy);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.privacy_policy));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        WebView view = findViewById(R.id.webView);
        webView = view;
        // JavaScript is enabled before the page loads so scripts on the page can run.
        view.getSettings().setJavaScriptEnabled(true);
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        WebView view1 = webView;
        // The client is attached before loadUrl so it handles the first page load as well.
        view1.setWebViewClient(new PageWebViewClient(this, 2));
        WebView view2 = webView;
        view2.loadUrl("https://developer.example/privcypolicy.html");
    }//onCreate

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Matching this item id finishes the activity, and super still receives the item.
        if (menuItem.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }//onOptionsItemSelected

}//PrivacyPolicyActivity
