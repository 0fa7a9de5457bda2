/*
 * Home screen that sets up the ActiveAndroid database "listky.db" and shows three figures for
 * today: an estimated blood alcohol level in per mille, planned minus actual spending, and a
 * done/total count of awards. Both onCreate and onResume call DateConverter.updateOceneni and then
 * recompute all three figures, so they are refreshed each time the screen comes back to the front.
 * The database is initialized in onCreate before any of the model queries run. The remaining
 * public methods that take a View start other screens or show info dialogs.
 */
package cvut.fel.alcoapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;

import cvut.fel.alcoapp.common.OceneniActivity;
import cvut.fel.alcoapp.common.ProfileActivityMain;
import cvut.fel.alcoapp.db.Den;
import cvut.fel.alcoapp.db.Oceneni;
import cvut.fel.alcoapp.db.PolozkaCas;
import cvut.fel.alcoapp.db.Polozky;
import cvut.fel.alcoapp.db.User;
import cvut.fel.alcoapp.jdupit.JduPitInfoActivity;
import cvut.fel.alcoapp.planovac.PlanovacInfoActivity;
import cvut.fel.alcoapp.sebereflexe.SebereflexeInfoActivity;
import cvut.fel.alcoapp.statistika.StatistikaInfoActivity;
import cvut.fel.alcoapp.utils.DateConverter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        // Must happen before countPenize, countPromile and countOceneni, because each of them
        // queries the model classes.
        Configuration dbConfiguration = new Configuration.Builder(this).setDatabaseName("listky.db").create();
        ActiveAndroid.initialize(dbConfiguration);

        TextView promileText = findViewById(R.id.promileText);
        TextView oceneniText = findViewById(R.id.oceneniText);
        TextView penizeText = findViewById(R.id.penizeText);

        // Selecting the labels lets a marquee ellipsize scroll, if the layout sets one.
        promileText.setSelected(true);
        oceneniText.setSelected(true);
        penizeText.setSelected(true);

        DateConverter dateConverter = new DateConverter();
        dateConverter.updateOceneni();
        countPenize();
        countPromile();
        countOceneni();
    }

    @Override
    protected void onResume(){
        super.onResume();
        DateConverter dateConverter = new DateConverter();
        dateConverter.updateOceneni();
        countPenize();
        countPromile();
        countOceneni();
    }

    /**
     * Estimates the current level by summing one term for every time entry of every unplanned item
     * recorded today. Each term is alcPrec * amount * 0.8 / 100, divided by weight * widmark,
     * minus 0.14 for each whole hour since that entry. Example: 5 and 500 give 20; for a male of
     * 80 kg that is 20 / 56 ≈ 0.357; two hours later 0.357 - 0.28 ≈ 0.077, which is shown as
     * 0.08‰.
     */
    public void countPromile() {
        TextView promileHodnota = findViewById(R.id.promileHodnota);
        double widmark;
        double currentPromile = 0;
        int currTime = PolozkaCas.getCurrHour();
        User user = User.getLast();
        DateConverter dateConverter = new DateConverter();
        Den curr = dateConverter.createNewDaySafe(new Date());
        List<Polozky> polozky = Polozky.getAll(curr.getId());


        // Only the first letter of the stored gender is checked, so any value starting with "m" or
        // "M" gives 0.7 and everything else gives 0.6. The gender must not be empty, because
        // charAt(0) would throw.
        if (user.getGender().toLowerCase().charAt(0) == 'm') {
            widmark = 0.7;
        } else {
            widmark = 0.6;
        }
        if (!polozky.isEmpty()){
            for (Polozky polozka: polozky){
                // Planned items are left out, so only recorded drinks raise the estimate.
                if (!polozka.isPlanned()){
                    List<PolozkaCas> polozkyCas = PolozkaCas.getAll(polozka.getId());
                    // Each time entry counts as one separate serving of the item, with its own
                    // elapsed hours.
                    for(int i = 0; i < polozkyCas.size(); i++){
                        int hodinyPred = currTime -  polozkyCas.get(i).getCas();
                        double hmotnost = polozka.getAlcPrec() * polozka.getAmount() * 0.8 / 100;
                        double bac =  hmotnost / (user.weight * widmark);
                        double correction = bac - (hodinyPred * 0.14);
                        // A term that has dropped to zero or below is skipped, so a drink that has
                        // fully worn off cannot lower the total.
                        if (correction > 0){
                            currentPromile = currentPromile + correction;
                        }
                    }
                }
            }
        }
        promileHodnota.setText(Double.toString(round(currentPromile, 2))+ '\u2030');
        // Values under 0.1 are shown in the normal text color, and anything higher is shown in
        // red.
        if (currentPromile < 0.1) {
            promileHodnota.setTextColor(getResources().getColor(R.color.textPrimary));
        } else {
            promileHodnota.setTextColor(Color.RED);
        }
    }

    /**
     * Shows planned minus actual spending for today's Den record. A positive value (under plan) is
     * green, a negative one is red and zero uses the normal color. Example: planned 300 and actual
     * 350 show "-50.0 Kč" in red.
     */
    public void countPenize() {
        final TextView penizeHodnota = findViewById(R.id.penizeHodnota);
        DateConverter dateConverter = new DateConverter();
        Den curr = dateConverter.createNewDaySafe(new Date());

        double real_price = Den.getPrice(curr.getId());
        double planned_price = Den.getPricePlanned(curr.getId());

        double result = planned_price - real_price;
        if (result > 0) {
            penizeHodnota.setTextColor(Color.GREEN);
            penizeHodnota.setText(Double.toString(result) + " Kč");
        } else if (result < 0) {
            penizeHodnota.setTextColor(Color.RED);
            penizeHodnota.setText(Double.toString(result) + " Kč");
        } else {
            penizeHodnota.setTextColor(getResources().getColor(R.color.textPrimary));
            penizeHodnota.setText(Double.toString(result) + " Kč");
        }
    }

    /**
     * Shows how many awards are done out of all awards, for example "3/10".
     */
    public void countOceneni() {
        final TextView oceneniHodnota = findViewById(R.id.oceneniHodnota);

        DateConverter dateConverter = new DateConverter();
        dateConverter.createNewDaySafe(new Date());

        int allOceneni = Oceneni.getAll().size();
        int doneOceneni = Oceneni.getAllDoneSize();

        oceneniHodnota.setTextColor(getResources().getColor(R.color.textPrimary));
        oceneniHodnota.setText(doneOceneni + "/" + allOceneni);
    }

    /**
     * BigDecimal.valueOf works from the decimal text of the double, so HALF_UP rounds the way the
     * value is printed: 0.0771 with 2 places gives 0.08. A negative number of places throws
     * IllegalArgumentException.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        BigDecimal bd = BigDecimal.valueOf(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    public void informationButtonClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.main_info_text)
                .setTitle(R.string.main_info_title);
        // The listener is empty because an AlertDialog button already closes the dialog when
        // pressed.
        builder.setPositiveButton(R.string.main_info_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void profileButtonClick(View view) {
        Intent profileIntent = new Intent(this, ProfileActivityMain.class);
        startActivity(profileIntent);
    }

    public void planovacButtonOnClick(View view) {
        // The press animation is started before the next screen opens; every navigation handler
        // below follows the same pattern.
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.layout_click));
        Intent planovacIntent = new Intent(this, PlanovacInfoActivity.class);
        startActivity(planovacIntent);
    }

    public void jduPitButtonOnClick(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.layout_click));
        Intent jduPitIntent = new Intent(this, JduPitInfoActivity.class);
        startActivity(jduPitIntent);
    }

    public void statistikaButtonOnClick(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.layout_click));
        Intent statistikaIntent = new Intent(this, StatistikaInfoActivity.class);
        startActivity(statistikaIntent);
    }

    public void sebereflexeButtonOnClick(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.layout_click));
        Intent sebereflexeIntent = new Intent(this, SebereflexeInfoActivity.class);
        startActivity(sebereflexeIntent);
    }

    public void oceneniButtonOnClickInsta(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.layout_click));
        Intent oceneniIntent = new Intent(this, OceneniActivity.class);
        startActivity(oceneniIntent);
    }

    public void promileButtonClick(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.layout_click));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.promile_info_text)
                .setTitle(R.string.promile_info_title);
        builder.setPositiveButton(R.string.promile_info_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
