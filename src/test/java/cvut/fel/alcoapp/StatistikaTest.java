/*
 * Robolectric tests of the statistics calendar. The tests seed planned and real items on recent
 * days, open StatistikaActivity, and tap calendar days through a helper that turns the calendar to
 * the day's month and clicks its cell. They then read the status text and its colour, the icon
 * strips, and whether the selected-day panel shows. The status distinguishes three cases: within
 * the plan, over the plan and no plan.
 */
package cvut.fel.alcoapp;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.applandeo.materialcalendarview.CalendarView;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cvut.fel.alcoapp.sebereflexe.SebereflexeZhodnoceniActivity;
import cvut.fel.alcoapp.statistika.StatistikaActivity;
import cvut.fel.alcoapp.statistika.StatistikaInfoActivity;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StatistikaTest extends AppTest {

    /** Taps the given day on the calendar, on the page of its month. */
    private static void tapDay(StatistikaActivity activity, int daysFromToday) throws Exception {
        // setDate turns the calendar to the month holding the day. idle runs before the cell
        // search so that page is laid out, and again after the click so its handler has run.
        LocalDate day = new LocalDate().plusDays(daysFromToday);
        CalendarView calendar = activity.findViewById(R.id.statistikaCalendar);
        calendar.setDate(day.toDate());
        idle();
        assertTrue("day not on the calendar", tapDay(calendar, day));
        idle();
    }

    /**
     * Walks the view tree depth-first and clicks the first laid-out grid cell whose Date equals
     * day. Child i of a grid maps to adapter position firstVisiblePosition + i, and that position
     * is passed as both position and id. It returns false when no laid-out cell matches.
     */
    private static boolean tapDay(View view, LocalDate day) {
        if (view instanceof GridView) {
            GridView grid = (GridView) view;
            for (int i = 0; i < grid.getChildCount(); i++) {
                int position = grid.getFirstVisiblePosition() + i;
                // The cast expects every GridView met in the tree to hold Date items.
                if (new LocalDate((Date) grid.getItemAtPosition(position)).equals(day)) {
                    return grid.performItemClick(grid.getChildAt(i), position, position);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapDay(((ViewGroup) view).getChildAt(i), day)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static TextView status(StatistikaActivity activity) {
        return activity.findViewById(R.id.statistikaStatusText);
    }

    @Test
    public void calendarShowsAStoredDaysPlanAndOpensItsReflection() throws Exception {
        createProfile("Muž", 80);
        long yesterday = dayFromToday(-1);
        addItem(yesterday, true, 1, 2);
        addItem(yesterday, false, 1, 1);
        StatistikaInfoActivity info = start(StatistikaInfoActivity.class);
        assertFalse(info.isFinishing());
        clickText(info, "Pokračovat");
        StatistikaActivity statistika = next(info, StatistikaActivity.class);
        View selected = statistika.findViewById(R.id.statistikaSelectedDay);
        // Opening the screen already selects today, so the selected-day panel is visible before
        // any tap.
        assertEquals(View.VISIBLE, selected.getVisibility());

        tapDay(statistika, -1);
        assertEquals(statistika.getString(R.string.sebereflexe_plan_success), status(statistika).getText().toString());
        assertEquals(2, icons(statistika, R.id.statistikaPlanned));
        assertEquals(1, icons(statistika, R.id.statistikaReal));
        clickText(statistika, "Sebereflexe dne");
        SebereflexeZhodnoceniActivity form = next(statistika, SebereflexeZhodnoceniActivity.class);
        assertEquals(yesterday, form.getIntent().getLongExtra("IdDen", -1));

        // A day 20 days back, with nothing stored, hides the selected-day panel entirely.
        tapDay(statistika, -20);
        assertEquals(View.GONE, selected.getVisibility());

        StatistikaInfoActivity again = start(StatistikaInfoActivity.class);
        assertTrue(again.isFinishing());
        next(again, StatistikaActivity.class);
    }

    @Test
    public void dayStatusTellsWithinPlanOverPlanAndNoPlan() throws Exception {
        createProfile("Muž", 80);
        addItem(today(), true, 2, 1);
        addItem(today(), false, 2, 1);
        // Yesterday plans one item of type 1 but records that and an extra real item of type 6, so
        // it is over the plan.
        addItem(dayFromToday(-1), true, 1, 1);
        addItem(dayFromToday(-1), false, 1, 1);
        addItem(dayFromToday(-1), false, 6, 1);
        // The returned id is discarded; the call only makes that day exist with no items, which is
        // reported as having no plan rather than hiding the panel.
        dayFromToday(-2);
        StatistikaActivity statistika = start(StatistikaActivity.class);
        // Today, with matching planned and real items, is shown on opening without a tap and
        // counts as within the plan.
        assertEquals(statistika.getString(R.string.sebereflexe_plan_success), status(statistika).getText().toString());
        assertEquals(statistika.getColor(R.color.goodGreen), status(statistika).getCurrentTextColor());

        tapDay(statistika, -1);
        assertEquals(statistika.getString(R.string.statistika_plan_fail), status(statistika).getText().toString());
        assertEquals(Color.RED, status(statistika).getCurrentTextColor());

        tapDay(statistika, -2);
        assertEquals(statistika.getString(R.string.sebereflexe_plan_not_set), status(statistika).getText().toString());
        assertEquals(statistika.getColor(R.color.textPrimary), status(statistika).getCurrentTextColor());
        // A day without a plan still shows one icon in the planned strip.
        assertEquals(1, icons(statistika, R.id.statistikaPlanned));
    }
}
