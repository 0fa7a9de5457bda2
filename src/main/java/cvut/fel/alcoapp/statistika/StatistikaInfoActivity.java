/*
 * Shows a statistics info screen only on the first visit. A flag in the default shared preferences
 * decides whether the screen stays on the info layout or forwards straight to StatistikaActivity.
 * On the first visit the flag is cleared at once, so later launches skip the screen.
 */
package cvut.fel.alcoapp.statistika;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cvut.fel.alcoapp.R;

public class StatistikaInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistika_info);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        getSupportActionBar().hide();

        if(loadSavedPreferences()){
            savePreferences();
        }else{
            Intent statistikaIntent = new Intent(this, StatistikaActivity.class);
            startActivity(statistikaIntent);
            // finish removes this screen from the back stack, so Back from the statistics screen
            // does not return here.
            finish();
        }

    }

    private boolean loadSavedPreferences(){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

       // Defaults to true while the key has never been written, which is what marks the first
       // launch.
       return sharedPreferences.getBoolean("FirstLaunchStatistika", true);
    }

    private void savePreferences(){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("FirstLaunchStatistika", false);

        editor.apply();
    }

    /**
     * Handler for the info screen's button: it leaves for the statistics screen the same way a
     * repeat launch does.
     */
    public void StatistikaInfoButtonClick(View view) {
        Intent statistikaIntent = new Intent(this, StatistikaActivity.class);
        startActivity(statistikaIntent);
        finish();
    }
}
