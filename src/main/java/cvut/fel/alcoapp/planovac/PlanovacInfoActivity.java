/*
 * Planner entry screen that shows its info layout only on first launch, decided by a boolean in
 * the default SharedPreferences that reads as true when absent. On first launch the flag is set to
 * false and the screen waits for planovacInfoButtonClick. On later launches it opens
 * PlanovacMainActivity at once and finishes itself.
 */
package cvut.fel.alcoapp.planovac;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cvut.fel.alcoapp.R;
import cvut.fel.alcoapp.db.Den;
import cvut.fel.alcoapp.utils.DateConverter;

public class PlanovacInfoActivity extends AppCompatActivity {

    Den den;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        DateConverter dateConverter = new DateConverter();

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_info_planovac);
        getSupportActionBar().hide();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        dateConverter.loadCurrDen();

        // The default of true means a fresh install takes this branch exactly once; after
        // savePreferences, the else branch runs.
        if (loadSavedPreferences()) {
            savePreferences();
        } else {
            createCalendar();
        }
    }

    private boolean loadSavedPreferences() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        return (sharedPreferences.getBoolean("FirstLaunchInfoPlanovac",true));
    }

    private void savePreferences() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("FirstLaunchInfoPlanovac", false);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    public void planovacInfoButtonClick(View view) {
        createCalendar();
    }

    private void createCalendar() {
        Intent planovacIntent = new Intent(this, PlanovacMainActivity.class);
        startActivity(planovacIntent);
        // finish takes this screen off the back stack, so Back from the planner does not return
        // here.
        finish();
    }
}
