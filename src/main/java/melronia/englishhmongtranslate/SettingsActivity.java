/*
 * Hosts a settings fragment under a toolbar with up navigation. Choosing the up item starts
 * MainActivity with an intent flag instead of finishing, and back presses go to a registered
 * callback.
 */
package melronia.englishhmongtranslate;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import backpress.BackPressCallback;

import app.listeners.SettingsFragment;

public final class SettingsActivity extends AppCompatActivity {
    public final BackPressCallback backPressedCallback = new BackPressCallback(this, 5);

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.title_activity_settings));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Each creation replaces whatever is in the settings container with a new fragment
        // instance.
        getFragmentManager().beginTransaction().replace(R.id.settings_container, new SettingsFragment(0)).commit();
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }//onCreate

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intent intent;
        // The item opens MainActivity rather than calling finish, and the call still falls through
        // to super.
        if (menuItem.getItemId() == 16908332) {
            intent = new Intent(this, MainActivity.class);
            intent.setFlags(67108864);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(menuItem);
    }//onOptionsItemSelected
}//SettingsActivity
