package cvut.fel.alcoapp.sebereflexe;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cvut.fel.alcoapp.R;

/**
 * Shows the user introductory information about self-reflection.
 *
 * On the first run, it saves in SharedPreferences that the information will no longer be displayed to the
 * user; on later runs the user goes straight to {@link SebereflexeActivity}
 *
 */
public class SebereflexeInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sebereflexe_info);

        // Lock the screen orientation (ignore the sensor)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        // hide actionbar
        this.getSupportActionBar().hide();

        // The flag defaults to true when it was never written, so the info screen shows on the
        // first run and records that it has been seen.
        if (loadSavedPreferences()) {
            // The screen stays open here and the user leaves it through
            // SebereflexeInfoButtonClick.
            savePreferences();

        } else {
            // The flag was already cleared, so the info screen is skipped. Calling finish keeps it
            // out of the back stack.
            Intent sebereflexeIntent = new Intent(this, SebereflexeActivity.class);
            startActivity(sebereflexeIntent);
            finish();
        }
    }

    private boolean loadSavedPreferences() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The default of true applies when the key is absent, for example on a fresh install or
        // after the app data is cleared.
        return sharedPreferences.getBoolean("FirstLaunchSebereflexe", true);
    }

    private void savePreferences() {
        SharedPreferences sharedPreferences;
        SharedPreferences.Editor editor;

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        editor.putBoolean("FirstLaunchSebereflexe", false);
        // apply writes asynchronously. The flag is already visible to this process's preferences
        // before the write reaches disk.
        editor.apply();
    }

    /**
     * Redirects the user to a new activity
     *
     * @param view current view at the time of calling the function
     */
    public void SebereflexeInfoButtonClick(View view) {
        // finish removes the info screen, so pressing back from the summary does not return here.
        Intent sebereflexeIntent = new Intent(this, SebereflexeActivity.class);
        startActivity(sebereflexeIntent);
        finish();
    }
}
