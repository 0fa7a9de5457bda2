/*
 * Entry screen for the drinking-day feature. It shows its info layout only on the first launch and
 * otherwise forwards at once to JduPitMainActivity for today's day record. A boolean in the
 * default SharedPreferences records whether the first launch has happened. On that first launch
 * the flag is cleared and the screen stays open until the user presses the button, which opens the
 * same target as the automatic path.
 */
package cvut.fel.alcoapp.jdupit;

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

import java.util.Date;

public class JduPitInfoActivity extends AppCompatActivity {

    Den den;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final DateConverter dateConverter = new DateConverter();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_jdu_pit );

        getSupportActionBar().hide();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        dateConverter.loadCurrDen();


        // The stored flag defaults to true, so it reads true only until savePreferences has run
        // once. From then on every launch takes the else branch.
        if(loadSavedPreferences())      //pokud je aplikace zpustena poprve -> startbutton, jinak hned hlavni okno
            savePreferences();
        else {
            //vytvoři záznam pro den
            Intent jduPitIntent = new Intent(JduPitInfoActivity.this,JduPitMainActivity.class);
            // Den.chooseDayByDate supplies the record for the current time, and its id becomes the
            // "IdDen" extra that JduPitMainActivity reads.
            jduPitIntent.putExtra("IdDen", Den.chooseDayByDate(new Date(System.currentTimeMillis())).getId());
            jduPitIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(jduPitIntent);
            // Finishing this activity removes the info screen from the back stack, so Back from
            // the main screen does not return here.
            finish();
        }

    }

    //funkce pro zjisteni udaju uz zadanych - pouze po prvnim spusteni aplikace zobrazeni vitaci obrazovka
    private boolean loadSavedPreferences() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Default true means a missing key counts as a first launch.
        return sharedPreferences.getBoolean("FirstLaunchInfoJduPit", true);
    }

    //funkce pro ulozeni udaju - ulozi se že již poprvé nebude zobrazena uvodni obrazovka
    private void savePreferences() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();


        editor.putBoolean("FirstLaunchInfoJduPit", false);
        // apply writes asynchronously. The in-memory value changes immediately, so a new activity
        // in the same process already reads false.
        editor.apply();
    }

    /**
     * Button handler on the first-launch info layout. It opens the same target as the automatic
     * path in onCreate and then closes this screen.
     */
    public void jduPitInfoButtonClick(View view){
        //vytvoři záznam pro den
        Intent jduPitIntent = new Intent(JduPitInfoActivity.this,JduPitMainActivity.class);
        jduPitIntent.putExtra("IdDen", Den.chooseDayByDate(new Date(System.currentTimeMillis())).getId());
        jduPitIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(jduPitIntent);
        finish();
    }
}
