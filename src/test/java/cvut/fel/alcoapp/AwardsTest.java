/*
 * Checks the ten awards. The grid draws each award opaque or faded by its stored done flag, and
 * DateConverter.updateOceneni grants the kept-plan, beaten-plan and abstinence awards from the
 * stored days. Days come from dayFromToday and drinks are saved straight through Polozky, so each
 * test builds its history without the form.
 */
package cvut.fel.alcoapp;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cvut.fel.alcoapp.common.OceneniActivity;
import cvut.fel.alcoapp.db.Oceneni;
import cvut.fel.alcoapp.db.Polozky;
import cvut.fel.alcoapp.utils.DateConverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AwardsTest extends AppTest {

    private final DateConverter converter = new DateConverter();

    /** Stores a beer (500 ml, 5 %) on the day, as PolozkaActivity saves it. */
    private static Polozky beer(long idDen, boolean planned, int count) {
        Polozky polozka = new Polozky();
        polozka.setIdDen(idDen);
        polozka.setType(1);
        polozka.setAmount(500);
        polozka.setAlc(500);
        polozka.setCount(count);
        polozka.setPlanned(planned);
        polozka.save();
        return polozka;
    }

    private static boolean done(String name) {
        return Oceneni.getOceneniByName(name).isDone();
    }

    @Test
    public void gridShowsAllAwardsWithEarnedOnesRecomputedAndToldApart() throws Exception {
        createProfile("Muž", 80);
        dayFromToday(-1);
        OceneniActivity oceneni = start(OceneniActivity.class);
        GridView grid = oceneni.findViewById(R.id.gridview);
        assertEquals(10, grid.getAdapter().getCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            String name = ((TextView) item.findViewById(R.id.oceneniName)).getText().toString();
            assertEquals(name, done(name) ? 1f : 0.3f, item.getAlpha(), 0.001);
        }
        // the stored day before today has no drink: one day of abstinence, plan kept
        assertTrue(done(converter.abstinence1));
        assertTrue(done(converter.dodrzeni1));
        assertFalse(done(converter.prekonani1));
        assertEquals("3/10", text(start(MainActivity.class), R.id.oceneniHodnota));
    }

    @Test
    public void keptPlanStreakNeedsConsecutiveDays() throws Exception {
        createProfile("Muž", 80);
        Polozky failed = null;
        // Eleven days, -1 to -11, each with one planned beer. Day -6 drinks two, which splits the
        // run into two five-day runs, so the second kept-plan level needs more than five days in a
        // row.
        for (int day = -1; day >= -11; day--) {
            beer(dayFromToday(day), true, 1);
            Polozky real = beer(dayFromToday(day), false, day == -6 ? 2 : 1);
            if (day == -6) {
                failed = real;
            }
        }
        converter.updateOceneni();
        assertTrue(done(converter.dodrzeni1));
        assertFalse(done(converter.dodrzeni2));
        // Every stored day has a drink and each drink count equals its plan, so neither a beaten
        // plan nor abstinence is earned.
        assertFalse(done(converter.prekonani1));
        assertFalse(done(converter.abstinence1));

        // Bringing day -6 back to its plan makes all eleven days kept in a row.
        failed.setCount(1);
        failed.save();
        converter.updateOceneni();
        assertTrue(done(converter.dodrzeni2));
    }

    @Test
    public void beatenPlanAndAbstinenceStreaksEarnTheirAwards() throws Exception {
        createProfile("Muž", 80);
        // Nine days each plan two beers and drink one, so the plan is beaten, and nine empty days
        // from -11 to -19 give the abstinence run.
        for (int day = -1; day >= -9; day--) {
            beer(dayFromToday(day), true, 2);
            beer(dayFromToday(day), false, 1);
            dayFromToday(day - 10);
        }
        converter.updateOceneni();
        assertTrue(done(converter.prekonani1));
        assertFalse(done(converter.prekonani2));
        assertFalse(done(converter.abstinence2));

        // Adding a beaten day -10 and an empty day -20 extends each run to ten, which reaches the
        // second level of both awards.
        beer(dayFromToday(-10), true, 2);
        beer(dayFromToday(-10), false, 1);
        dayFromToday(-20);
        converter.updateOceneni();
        assertTrue(done(converter.prekonani2));
        assertTrue(done(converter.abstinence2));
    }
}
