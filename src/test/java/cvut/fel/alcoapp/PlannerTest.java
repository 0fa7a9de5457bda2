/*
 * Robolectric tests of the planning screens, driven through helpers inherited from AppTest. Each
 * test creates a profile and seeds items with addItem where it needs them. It then starts an
 * activity and follows each tap into the activity it launches with next, so every step reads the
 * screen the previous tap opened. The first test walks from PlanovacInfoActivity through adding,
 * listing and deleting a planned item. The others check that a tapped day lists only its own
 * planned items, and check the title, total, naming, add and edit actions of
 * PlanovacMainActivitySecond.
 */
package cvut.fel.alcoapp;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cvut.fel.alcoapp.db.Den;
import cvut.fel.alcoapp.db.PolozkaCas;
import cvut.fel.alcoapp.db.Polozky;
import cvut.fel.alcoapp.jdupit.PolozkaActivity;
import cvut.fel.alcoapp.planovac.PlanovacInfoActivity;
import cvut.fel.alcoapp.planovac.PlanovacMainActivity;
import cvut.fel.alcoapp.planovac.PlanovacMainActivitySecond;
import cvut.fel.alcoapp.utils.DateConverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlannerTest extends AppTest {

    /**
     * Both PlanovacMainActivity and PlanovacMainActivitySecond expose their item list under
     * R.id.listekListViewPlanovac, so one lookup serves both screens.
     */
    private static ListView list(android.app.Activity activity) {
        return activity.findViewById(R.id.listekListViewPlanovac);
    }

    /** Taps a day of the strip and opens the planner that the tap starts. */
    private static PlanovacMainActivity tapDay(PlanovacMainActivity planner, int position) throws Exception {
        RecyclerView strip = planner.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // this works only for days in the visible part of the strip; the tests tap positions 1 to
        // 3.
        click(strip.findViewHolderForAdapterPosition(position).itemView);
        // The tap starts a new PlanovacMainActivity instead of updating the current one, so
        // callers must carry on with the returned instance.
        return next(planner, PlanovacMainActivity.class);
    }

    @Test
    public void plannerShowsTenDaysAndPlansTheTappedOne() throws Exception {
        createProfile("Muž", 80);
        PlanovacInfoActivity info = start(PlanovacInfoActivity.class);
        assertFalse(info.isFinishing());
        clickText(info, "Pokračovat");
        PlanovacMainActivity planner = next(info, PlanovacMainActivity.class);

        RecyclerView strip = planner.findViewById(R.id.recyclerView);
        // The strip holds exactly ten days, and position 0 is today, as the checks on its short
        // weekday and day of month show.
        assertEquals(10, strip.getAdapter().getItemCount());
        View first = strip.findViewHolderForAdapterPosition(0).itemView;
        LocalDate today = new LocalDate();
        assertEquals(new DateConverter().getDayOfWeekShort(today),
                ((TextView) first.findViewById(R.id.zkratka)).getText().toString());
        assertEquals(Integer.toString(today.getDayOfMonth()),
                ((TextView) first.findViewById(R.id.datum)).getText().toString());
        CardView card = first.findViewById(R.id.card);
        // The expected radius is 8dp converted to pixels by the display density, so at density 1.5
        // it is 12.0; the 0.01 delta absorbs float rounding.
        assertEquals(8 * planner.getResources().getDisplayMetrics().density, card.getRadius(), 0.01);

        // Tapping position 1 opens the planner for tomorrow, and the tapped cell is marked by the
        // background colour checked next.
        planner = tapDay(planner, 1);
        assertEquals(0xFF808080, ((ColorDrawable) ((RecyclerView) planner.findViewById(R.id.recyclerView))
                .findViewHolderForAdapterPosition(1).itemView.getBackground()).getColor());
        click(planner, R.id.fabMenuPlanovac);
        PolozkaActivity polozka = next(planner, PolozkaActivity.class);
        select(polozka, R.id.add_type_value, 1);
        click(polozka, R.id.add_save);
        // Saving in PolozkaActivity does not refresh the planner under test, so the planner is
        // restarted with its own intent to read the item back from the database.
        planner = start(PlanovacMainActivity.class, planner.getIntent());
        assertEquals(1, list(planner).getAdapter().getCount());
        // dayFromToday(1) gives tomorrow's day id, the one the planner is working on; the stored
        // item is flagged as planned and has no PolozkaCas rows.
        Polozky planned = Polozky.getAll(dayFromToday(1)).get(0);
        assertTrue(planned.isPlanned());
        assertTrue(PolozkaCas.getAll(planned.getId()).isEmpty());

        // Delete first asks for confirmation, and the row disappears only after the dialog's
        // positive button is pressed.
        click(list(planner).getChildAt(0).findViewById(R.id.polozkaDelete));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertNull(Polozky.load(Polozky.class, planned.getId()));
        // After the delete, the planner finishes and opens PlanovacMainActivitySecond for the same
        // day, passed in the IdDen extra.
        assertTrue(planner.isFinishing());
        PlanovacMainActivitySecond second = next(planner, PlanovacMainActivitySecond.class);
        assertEquals(dayFromToday(1), second.getIntent().getLongExtra("IdDen", -1));

        // The info screen appears only once: a second start finishes it straight away and forwards
        // to the planner.
        PlanovacInfoActivity again = start(PlanovacInfoActivity.class);
        assertTrue(again.isFinishing());
        next(again, PlanovacMainActivity.class);
    }

    @Test
    public void tappingADayListsThatDaysPlannedItemsOnly() throws Exception {
        createProfile("Muž", 80);
        // Day +2 gets two planned items and one unplanned item, and day +3 gets one planned item,
        // so the list for day +2 must show exactly the two planned ones, in the order they were
        // added.
        addItem(dayFromToday(2), true, 2, 1);
        addItem(dayFromToday(2), true, 3, 1);
        addItem(dayFromToday(2), false, 1, 1);
        addItem(dayFromToday(3), true, 1, 1);
        PlanovacMainActivity planner = tapDay(start(PlanovacMainActivity.class), 2);
        ListView list = list(planner);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Víno", ((TextView) list.getChildAt(0).findViewById(R.id.polozkaTitle)).getText().toString());
        assertEquals("Destiláty", ((TextView) list.getChildAt(1).findViewById(R.id.polozkaTitle)).getText().toString());
        // Tapping another day from the same planner lists that day's single item only.
        assertEquals(1, list(tapDay(planner, 3)).getAdapter().getCount());
    }

    @Test
    public void plannedDayShowsDateTotalNameAndItsItems() throws Exception {
        createProfile("Muž", 80);
        long day = dayFromToday(1);
        addItem(day, true, 1, 2);
        // The day is chosen by its id in the IdDen extra, the same extra the planner sends when it
        // opens this screen.
        PlanovacMainActivitySecond second = start(PlanovacMainActivitySecond.class, new Intent().putExtra("IdDen", day));
        LocalDate tomorrow = new LocalDate().plusDays(1);
        DateConverter converter = new DateConverter();
        assertEquals(converter.getDayOfWeek(tomorrow), second.getSupportActionBar().getTitle());
        // The subtitle shows the day's planned spending with two decimals and the currency.
        assertEquals("Plánovaná útrata: 80.00 Kč", second.getSupportActionBar().getSubtitle());
        EditText name = second.findViewById(R.id.inputNameText);
        // With no name saved yet, the name field's hint is the medium weekday form of the date.
        assertEquals(converter.getDayOfWeekMedium(tomorrow), name.getHint().toString());
        assertEquals(1, list(second).getAdapter().getCount());

        name.setText("Oslava");
        // The save control is the second child of the name field's parent layout; saving writes
        // the name to the Den row and shows a toast naming the day.
        click(((ViewGroup) name.getParent()).getChildAt(1));
        assertEquals("Oslava", Den.load(Den.class, day).getName());
        assertEquals("Den Oslava uložen.", ShadowToast.getTextOfLatestToast());
        // After the first save, a rename goes through day_name_input, whose save control again
        // sits second in its parent.
        EditText newName = second.findViewById(R.id.day_name_input);
        newName.setText("Svatba");
        click(((ViewGroup) newName.getParent()).getChildAt(1));
        assertEquals("Svatba", Den.load(Den.class, day).getName());

        click(second, R.id.fabMenuPlanovac);
        Intent add = next(second, PolozkaActivity.class).getIntent();
        // The add button opens PolozkaActivity in planning mode for this day.
        assertTrue(add.getBooleanExtra("Planned", false));
        assertEquals(day, add.getLongExtra("IdDen", -1));

        click(list(second).getChildAt(0).findViewById(R.id.polozkaEdit));
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) edit.findViewById(R.id.edit_amount_value)).setText("330");
        // Confirming the edit dialog stores the new amount and restarts this screen, and the
        // restarted screen must show the saved name Svatba in its name field.
        click(edit.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(330, Polozky.getAll(day).get(0).getAmount());
        assertTrue(second.isFinishing());
        second = next(second, PlanovacMainActivitySecond.class);
        assertEquals("Svatba", ((EditText) second.findViewById(R.id.inputNameText)).getText().toString());
    }
}
