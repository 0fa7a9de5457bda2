/*
 * Checks MainActivity's three figures and its links. The figures are blood alcohol in per mille
 * from today's drunk items, money as planned cost minus spent cost, and the earned-award count;
 * the test also opens the info dialogs and the buttons to each section. Items are added through
 * PolozkaActivity, the way the user adds them.
 */
package cvut.fel.alcoapp;

import android.app.Dialog;
import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cvut.fel.alcoapp.common.ProfileActivityMain;
import cvut.fel.alcoapp.db.PolozkaCas;
import cvut.fel.alcoapp.db.User;
import cvut.fel.alcoapp.jdupit.JduPitInfoActivity;
import cvut.fel.alcoapp.planovac.PlanovacInfoActivity;
import cvut.fel.alcoapp.sebereflexe.SebereflexeInfoActivity;
import cvut.fel.alcoapp.statistika.StatistikaInfoActivity;
import cvut.fel.alcoapp.common.OceneniActivity;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    @Test
    public void homeShowsTodaysFiguresDialogsAndSections() throws Exception {
        createProfile("Muž", 80);
        addItem(today(), false, 1, 1);
        MainActivity main = start(MainActivity.class);
        // 500 ml of 5 % beer: 20 g / (80 kg * 0.7)
        assertEquals("0.36\u2030", text(main, R.id.promileHodnota));
        assertEquals(Color.RED, ((TextView) main.findViewById(R.id.promileHodnota)).getCurrentTextColor());
        // Nothing is planned and one 40 Kč beer is spent, so 0 - 40 gives -40.0.
        assertEquals("-40.0 Kč", text(main, R.id.penizeHodnota));
        assertEquals("1/10", text(main, R.id.oceneniHodnota));

        clickText(main, "Informace");
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.main_info_text),
                ((TextView) info.findViewById(android.R.id.message)).getText().toString());
        info.dismiss();
        clickText(main, "Co je promile?");
        assertEquals(main.getString(R.string.promile_info_text),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // Each section button starts its info screen; next checks the intent that main started, in
        // click order.
        clickText(main, "Jdu pít");
        next(main, JduPitInfoActivity.class);
        clickText(main, "Plánovač");
        next(main, PlanovacInfoActivity.class);
        clickText(main, "Sebereflexe");
        next(main, SebereflexeInfoActivity.class);
        clickText(main, "Statistika");
        next(main, StatistikaInfoActivity.class);
        clickText(main, "Ocenění");
        next(main, OceneniActivity.class);
        clickText(main, "Nastavení");
        next(main, ProfileActivityMain.class);
    }

    @Test
    public void perMilleUsesGenderFactorDecaysHourlyAndSkipsPlannedDrinks() throws Exception {
        createProfile("Žena", 80);
        addItem(today(), false, 1, 1);
        addItem(today(), true, 3, 2);
        MainActivity main = start(MainActivity.class);
        // 20 g / (80 kg * 0.6); the two planned spirits are not counted
        assertEquals("0.42\u2030", text(main, R.id.promileHodnota));

        // The gender is read again on every countPromile, so saving Muž changes the factor from
        // 0.6 to 0.7 for the next figure.
        User user = User.getLast();
        user.setGender("Muž");
        user.save();
        // Moving the only time entry an hour back makes countPromile take off one hour of decay.
        PolozkaCas cas = PolozkaCas.getAll().get(0);
        cas.setCas(PolozkaCas.getCurrHour() - 1);
        cas.save();
        main.countPromile();
        // 0.357 - 0.14 for the hour gone
        assertEquals("0.22\u2030", text(main, R.id.promileHodnota));

        // Five hours back, the first beer decays past zero: 0.357 - 5 * 0.14 = -0.34.
        cas.setCas(PolozkaCas.getCurrHour() - 5);
        cas.save();
        addItem(today(), false, 4, 1);
        main.countPromile();
        // decayed below zero counts as nothing, never as a negative
        assertEquals("0.0\u2030", text(main, R.id.promileHodnota));
        assertEquals(main.getColor(R.color.textPrimary),
                ((TextView) main.findViewById(R.id.promileHodnota)).getCurrentTextColor());
    }

    @Test
    public void moneyIsPlannedMinusSpentColouredBySign() throws Exception {
        createProfile("Muž", 80);
        MainActivity main = start(MainActivity.class);
        TextView penize = main.findViewById(R.id.penizeHodnota);
        assertEquals("0.0 Kč", penize.getText().toString());
        assertEquals(main.getColor(R.color.textPrimary), penize.getCurrentTextColor());

        // Two planned wines at 50 Kč make 100 Kč and one drunk beer costs 40 Kč: 100 - 40 = 60,
        // shown in green.
        addItem(today(), true, 2, 2);
        addItem(today(), false, 1, 1);
        main.countPenize();
        assertEquals("60.0 Kč", penize.getText().toString());
        assertEquals(Color.GREEN, penize.getCurrentTextColor());

        // Two more beers add 80 Kč of spending: 100 - 120 = -20, shown in red.
        addItem(today(), false, 1, 2);
        main.countPenize();
        assertEquals("-20.0 Kč", penize.getText().toString());
        assertEquals(Color.RED, penize.getCurrentTextColor());
    }
}
