/*
 * Exercises one day's drinking log. It covers JduPitMainActivity's list, spend subtitle, plan icon
 * strip, tip and overrun alert, the PolozkaActivity form with its validation, and the row buttons
 * that add, remove, edit and delete. Alcohol and price are stored as integers in hundredths, each
 * drunk unit gets one PolozkaCas time entry and planned units get none. Most checks read the
 * stored Polozky back rather than only the screen.
 */
package cvut.fel.alcoapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cvut.fel.alcoapp.db.PolozkaCas;
import cvut.fel.alcoapp.db.Polozky;
import cvut.fel.alcoapp.jdupit.JduPitInfoActivity;
import cvut.fel.alcoapp.jdupit.JduPitMainActivity;
import cvut.fel.alcoapp.jdupit.PolozkaActivity;
import cvut.fel.alcoapp.utils.DateConverter;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JduPitTest extends AppTest {

    /**
     * Opens the log directly with today's day id, skipping JduPitInfoActivity.
     */
    private static JduPitMainActivity openToday() {
        return start(JduPitMainActivity.class, new Intent().putExtra("IdDen", today()));
    }

    /**
     * findViewHolderForAdapterPosition only finds holders that have been laid out, so this relies
     * on start having made the activity visible and idle.
     */
    private static float iconAlpha(RecyclerView strip, int position) {
        return strip.findViewHolderForAdapterPosition(position).itemView.getAlpha();
    }

    /**
     * getChildAt indexes the rows on screen, not adapter positions; with a short list the two are
     * the same.
     */
    private static View row(JduPitMainActivity activity, int position) {
        return ((ListView) activity.findViewById(R.id.listekListView)).getChildAt(position);
    }

    @Test
    public void todaysLogShowsItemsSpendPlanIconsAndTip() throws Exception {
        createProfile("Muž", 80);
        JduPitInfoActivity info = start(JduPitInfoActivity.class);
        // Before any visit to the log, the info screen stays open; the second start later in this
        // test finishes at once and forwards to the log.
        assertFalse(info.isFinishing());
        // The items are stored before Pokračovat is clicked, so the log opens with them.
        addItem(today(), false, 1, 1);
        addItem(today(), true, 1, 2);
        clickText(info, "Pokračovat");
        JduPitMainActivity main = next(info, JduPitMainActivity.class);

        // Only the drunk beer is a list row; the two planned beers appear as strip icons instead.
        assertEquals(1, ((ListView) main.findViewById(R.id.listekListView)).getAdapter().getCount());
        assertEquals("Pivo", ((TextView) row(main, 0).findViewById(R.id.polozkaTitle)).getText().toString());
        assertEquals(new DateConverter().getDayOfWeek(new LocalDate(new Date())), main.getSupportActionBar().getTitle());
        // Spend counts only the drunk beer, 40 Kč, shown with two decimals.
        assertEquals("Útrata: 40.00 Kč", main.getSupportActionBar().getSubtitle());
        assertEquals("Můj plán: ", text(main, R.id.planned_text));
        RecyclerView strip = main.findViewById(R.id.recycler_view);
        // Two planned beers give two icons; with one beer drunk, one icon is opaque and the other
        // is faded by its "f" state.
        assertEquals(2, strip.getAdapter().getItemCount());
        assertEquals(1f, iconAlpha(strip, 0), 0);
        assertTrue(iconAlpha(strip, 1) < 1f);

        // The shown tip is checked only for being in tips_array, not for a particular entry.
        clickText(main, "Tip");
        List<String> tips = Arrays.asList(main.getResources().getStringArray(R.array.tips_array));
        assertTrue(tips.contains(text(main, R.id.coachText1)));

        JduPitInfoActivity again = start(JduPitInfoActivity.class);
        assertTrue(again.isFinishing());
        next(again, JduPitMainActivity.class);
    }

    @Test
    public void overrunAlertsOnlyWhenATypeGoesOverItsPlan() throws Exception {
        createProfile("Muž", 80);
        // Two beers planned and two drunk stay within the plan, so no dialog appears.
        addItem(today(), true, 1, 2);
        addItem(today(), false, 1, 2);
        openToday();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNull(dialog);

        // A wine with no wine planned goes over the plan for its type, so reopening the log shows
        // the alert.
        addItem(today(), false, 2, 1);
        openToday();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Pozor, právě jsi překročil svůj plán!",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void addingFromTheFabSavesTheTypeDefaultsWithOneTimeEntryPerUnit() throws Exception {
        createProfile("Muž", 80);
        JduPitMainActivity main = openToday();
        click(main, R.id.fabMenu);
        PolozkaActivity polozka = next(main, PolozkaActivity.class);
        // Choosing type 2 fills wine's defaults: name hint Víno, price 50 and count 1.
        select(polozka, R.id.add_type_value, 2);
        assertEquals("Víno", ((EditText) polozka.findViewById(R.id.add_name_value)).getHint().toString());
        assertEquals("50", text(polozka, R.id.add_price_value));
        assertEquals("1", text(polozka, R.id.add_polozka_count));
        type(polozka, R.id.add_polozka_count, "2");
        click(polozka, R.id.add_save);
        assertTrue(polozka.isFinishing());

        // The stored values follow the wine defaults: 200 ml, 12 % kept as 1200 and 50 Kč kept as
        // 5000. The two drunk units give two time entries.
        Polozky saved = Polozky.getAll(today()).get(0);
        assertEquals("Víno", saved.getName());
        assertEquals(2, saved.getType());
        assertEquals(200, saved.getAmount());
        assertEquals(1200, saved.getAlc());
        assertEquals(5000, saved.getPrice());
        assertEquals(2, saved.getCount());
        assertFalse(saved.isPlanned());
        assertEquals(2, PolozkaCas.getAll(saved.getId()).size());
    }

    @Test
    public void itemFormRefusesMissingTypePriceOrCountAndSavesHundredths() throws Exception {
        createProfile("Muž", 80);
        PolozkaActivity polozka = start(PolozkaActivity.class,
                new Intent().putExtra("IdDen", today()).putExtra("Planned", false));
        // Nothing is chosen yet, so saving only shows the type toast.
        click(polozka, R.id.add_save);
        assertEquals("Zvolte typ alkoholu", ShadowToast.getTextOfLatestToast());

        select(polozka, R.id.add_type_value, 1);
        type(polozka, R.id.add_price_value, "");
        click(polozka, R.id.add_save);
        assertEquals(polozka.getString(R.string.add_errPrice), ShadowToast.getTextOfLatestToast());

        type(polozka, R.id.add_price_value, "39.9");
        type(polozka, R.id.add_polozka_count, "");
        click(polozka, R.id.add_save);
        assertEquals("Chybný počet", ShadowToast.getTextOfLatestToast());
        // A refused save stores nothing and keeps the form open.
        assertTrue(Polozky.getAll(today()).isEmpty());
        assertFalse(polozka.isFinishing());

        type(polozka, R.id.add_alc_value, "4.1");
        type(polozka, R.id.add_polozka_count, "3");
        // A lone dot does not parse as a number, so the save is refused with the general
        // invalid-input toast even though type and count are valid.
        type(polozka, R.id.add_price_value, ".");
        click(polozka, R.id.add_save);
        assertEquals(polozka.getString(R.string.profile_invalid_input), ShadowToast.getTextOfLatestToast());
        assertTrue(Polozky.getAll(today()).isEmpty());
        assertFalse(polozka.isFinishing());

        // 0.57 Kč is kept as 57 and 4.1 % as 410, the amount stays at the beer default of 500, and
        // three drunk units give three time entries.
        type(polozka, R.id.add_price_value, "0.57");
        click(polozka, R.id.add_save);
        Polozky saved = Polozky.getAll(today()).get(0);
        assertEquals(410, saved.getAlc());
        assertEquals(57, saved.getPrice());
        assertEquals(500, saved.getAmount());
        assertEquals(3, PolozkaCas.getAll(saved.getId()).size());

        // A planned item gets no time entries, and getLast(1) returns only the newest stored item,
        // here the planned one.
        addItem(today(), true, 5, 2);
        Polozky planned = Polozky.getAll(today()).get(1);
        assertEquals(5, planned.getType());
        assertTrue(planned.isPlanned());
        assertTrue(PolozkaCas.getAll(planned.getId()).isEmpty());
        assertEquals(1, Polozky.getLast(1).size());
        assertEquals(planned.getId(), Polozky.getLast(1).get(0).getId());
    }

    @Test
    public void preparedItemOpensWithItsValuesAndSavesThem() throws Exception {
        createProfile("Muž", 80);
        // The Prepared flag fills the form from the extras instead of the type defaults.
        PolozkaActivity polozka = start(PolozkaActivity.class, new Intent().putExtra("IdDen", today())
                .putExtra("Prepared", true).putExtra("Type", 2).putExtra("Name", "Ryzlink")
                .putExtra("Amount", 150).putExtra("Alc", 11.5).putExtra("Price", 65.0));
        idle();
        assertEquals(2, ((Spinner) polozka.findViewById(R.id.add_type_value)).getSelectedItemPosition());
        assertEquals("Ryzlink", text(polozka, R.id.add_name_value));
        assertEquals("150", text(polozka, R.id.add_amount_value));
        assertEquals("11.5", text(polozka, R.id.add_alc_value));
        assertEquals("65.0", text(polozka, R.id.add_price_value));
        click(polozka, R.id.add_save);
        Polozky saved = Polozky.getAll(today()).get(0);
        assertEquals(2, saved.getType());
        // 11.5 % and 65.0 Kč are stored in hundredths as 1150 and 6500.
        assertEquals(1150, saved.getAlc());
        assertEquals(6500, saved.getPrice());
    }

    @Test
    public void rowActionsCountTallyDeleteAndEdit() throws Exception {
        createProfile("Muž", 80);
        addItem(today(), false, 1, 1);
        JduPitMainActivity main = openToday();
        long id = Polozky.getAll(today()).get(0).getId();

        // A long click on add counts one more unit and stores its time entry; the row then shows
        // (2) and one tally mark per unit.
        row(main, 0).findViewById(R.id.polozkaAdd).performLongClick();
        idle();
        assertEquals(2, Polozky.load(Polozky.class, id).getCount());
        assertEquals(2, PolozkaCas.getAll(id).size());
        assertEquals("(2)", ((TextView) row(main, 0).findViewById(R.id.polozkaCount)).getText().toString());
        assertEquals(2, ((ViewGroup) row(main, 0).findViewById(R.id.polozkaCarky)).getChildCount());

        // A long click on remove takes back one unit and its time entry.
        row(main, 0).findViewById(R.id.polozkaRemove).performLongClick();
        idle();
        assertEquals(1, Polozky.load(Polozky.class, id).getCount());
        assertEquals(1, PolozkaCas.getAll(id).size());

        // Editing rewrites the name, and alcohol and price in hundredths, but keeps the amount,
        // then finishes the log and starts it again.
        click(row(main, 0).findViewById(R.id.polozkaEdit));
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) edit.findViewById(R.id.edit_name_value)).setText("Ležák");
        ((EditText) edit.findViewById(R.id.edit_alc_value)).setText("4.1");
        ((EditText) edit.findViewById(R.id.edit_price_value)).setText("0.57");
        click(edit.getButton(AlertDialog.BUTTON_POSITIVE));
        Polozky edited = Polozky.load(Polozky.class, id);
        assertEquals("Ležák", edited.getName());
        assertEquals(410, edited.getAlc());
        assertEquals(57, edited.getPrice());
        assertEquals(500, edited.getAmount());
        assertTrue(main.isFinishing());
        main = next(main, JduPitMainActivity.class);

        // Delete asks with the item's name; confirming removes the item and all its time entries,
        // then restarts the log.
        click(row(main, 0).findViewById(R.id.polozkaDelete));
        AlertDialog delete = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.dialog_removePolozkaAll_text, "Ležák"),
                shadowOf(delete).getMessage().toString());
        click(delete.getButton(AlertDialog.BUTTON_POSITIVE));
        assertNull(Polozky.load(Polozky.class, id));
        assertTrue(PolozkaCas.getAll(id).isEmpty());
        assertTrue(main.isFinishing());
        next(main, JduPitMainActivity.class);
    }

    @Test
    public void removingBelowZeroOffersDeletionAndTallyMarksWrap() throws Exception {
        createProfile("Muž", 80);
        // Forty units of spirits give forty tally marks, more than one line holds, so FlowLayout
        // wraps them: the last mark sits lower but still inside the width.
        addItem(today(), false, 3, 40);
        JduPitMainActivity main = openToday();
        ViewGroup carky = row(main, 0).findViewById(R.id.polozkaCarky);
        assertEquals(40, carky.getChildCount());
        View first = carky.getChildAt(0);
        View last = carky.getChildAt(39);
        assertTrue(last.getTop() > first.getTop());
        assertTrue(last.getRight() <= carky.getWidth());

        Polozky polozka = Polozky.getAll(today()).get(0);
        // The stored count is set to 0 behind the list, so the next remove would go below zero.
        // Instead the count stays 0, the forty time entries remain and a dialog offers to delete
        // the item.
        polozka.setCount(0);
        polozka.save();
        row(main, 0).findViewById(R.id.polozkaRemove).performLongClick();
        idle();
        assertEquals(0, Polozky.load(Polozky.class, polozka.getId()).getCount());
        assertEquals(40, PolozkaCas.getAll(polozka.getId()).size());
        assertEquals(main.getString(R.string.dialog_removePolozkaAll_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
