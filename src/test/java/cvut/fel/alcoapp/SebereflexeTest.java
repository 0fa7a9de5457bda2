/*
 * Robolectric tests of the reflection screens: the info screen, the daily summary
 * SebereflexeActivity, the form SebereflexeZhodnoceniActivity and the two follow-up pages. The
 * tests seed today's planned and real items with addItem. They then compare the summary's status
 * text, colour, image and icon counts across three cases: within the plan, over the plan and no
 * plan. The form test saves answers, reads the Sebereflexe row back, and restarts the form to
 * check that it restores the same choices.
 */
package cvut.fel.alcoapp;

import android.content.Intent;
import android.graphics.Color;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cvut.fel.alcoapp.db.Sebereflexe;
import cvut.fel.alcoapp.sebereflexe.SebereflexeActivity;
import cvut.fel.alcoapp.sebereflexe.SebereflexeInfoActivity;
import cvut.fel.alcoapp.sebereflexe.SebereflexeZhodnoceniActivity;
import cvut.fel.alcoapp.sebereflexe.SecondSebereflexe;
import cvut.fel.alcoapp.sebereflexe.ThirdSebereflexe;
import cvut.fel.alcoapp.utils.GridViewItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SebereflexeTest extends AppTest {

    @Test
    public void summaryShowsTodaysPlanStatusStripsAndOpensTheForm() throws Exception {
        createProfile("Muž", 80);
        // Today gets a planned item of type 1 with 2 and a real item of the same type with 1,
        // which the summary treats as staying within the plan.
        addItem(today(), true, 1, 2);
        addItem(today(), false, 1, 1);
        SebereflexeInfoActivity info = start(SebereflexeInfoActivity.class);
        assertFalse(info.isFinishing());
        clickText(info, "Pokračovat");
        SebereflexeActivity summary = next(info, SebereflexeActivity.class);

        TextView status = summary.findViewById(R.id.completed_text_sebereflexe);
        assertEquals(summary.getString(R.string.sebereflexe_plan_success), status.getText().toString());
        assertEquals(summary.getColor(R.color.goodGreen), status.getCurrentTextColor());
        assertEquals(R.drawable.smile, imageOf(summary.findViewById(R.id.image_sebereflexe)));
        // The planned strip shows 2 icons and the real strip shows 1, matching the two seeded
        // items.
        assertEquals(2, icons(summary, R.id.recycler_view_sebereflexe));
        assertEquals(1, icons(summary, R.id.recycler_view_sebereflexe_second));

        clickText(summary, "Zhodnotit den");
        SebereflexeZhodnoceniActivity form = next(summary, SebereflexeZhodnoceniActivity.class);
        // The form receives today's day id in IdDen.
        assertEquals(today(), form.getIntent().getLongExtra("IdDen", -1));

        // As with the planner, the info screen is skipped after its first visit.
        SebereflexeInfoActivity again = start(SebereflexeInfoActivity.class);
        assertTrue(again.isFinishing());
        next(again, SebereflexeActivity.class);
    }

    @Test
    public void summaryTellsOverrunAndMissingPlanApart() throws Exception {
        createProfile("Muž", 80);
        // Without any items, the summary reports that no plan is set, shows the sleepy image and
        // shows a single icon in the planned strip.
        SebereflexeActivity summary = start(SebereflexeActivity.class);
        assertEquals(summary.getString(R.string.sebereflexe_plan_not_set), text(summary, R.id.completed_text_sebereflexe));
        assertEquals(R.drawable.sleepy, imageOf(summary.findViewById(R.id.image_sebereflexe)));
        assertEquals(1, icons(summary, R.id.recycler_view_sebereflexe));

        // A real item of a different type than the planned one counts as exceeding the plan, shown
        // in red with the smutek image.
        addItem(today(), true, 2, 1);
        addItem(today(), false, 3, 1);
        summary = start(SebereflexeActivity.class);
        TextView status = summary.findViewById(R.id.completed_text_sebereflexe);
        assertEquals(summary.getString(R.string.sebereflexe_plan_fail), status.getText().toString());
        assertEquals(Color.RED, status.getCurrentTextColor());
        assertEquals(R.drawable.smutek, imageOf(summary.findViewById(R.id.image_sebereflexe)));
    }

    @Test
    public void reflectionIsSavedAndShownAgain() throws Exception {
        createProfile("Muž", 80);
        Intent intent = new Intent().putExtra("IdDen", today());
        SebereflexeZhodnoceniActivity form = start(SebereflexeZhodnoceniActivity.class, intent);
        // Q1 is a radio group, so one click selects the third option. The Q2 items toggle, so sad
        // clicked twice ends unselected while fear and joy stay selected.
        click(form, R.id.sebereflexeQ1O3);
        click(form, R.id.sebereflexeQ2fear);
        click(form, R.id.sebereflexeQ2joy);
        click(form, R.id.sebereflexeQ2sad);
        click(form, R.id.sebereflexeQ2sad);
        type(form, R.id.commentText, "Dobrý den");
        clickText(form, "Hotovo");
        assertTrue(form.isFinishing());
        Sebereflexe saved = Sebereflexe.getSebereflexeDay(today());
        // The chosen radio option is stored as its label text Těžké, not as an index.
        assertEquals("Těžké", saved.difficulty);
        assertTrue(saved.fearChecked);
        assertFalse(saved.sadChecked);

        // Starting the form again with the same IdDen loads the saved row: the radio choice, each
        // toggle's isPressed flag with its on or off background, and the comment.
        form = start(SebereflexeZhodnoceniActivity.class, intent);
        assertEquals(R.id.sebereflexeQ1O3, ((RadioGroup) form.findViewById(R.id.sebereflexeQ1)).getCheckedRadioButtonId());
        GridViewItem fear = form.findViewById(R.id.sebereflexeQ2fear);
        GridViewItem sad = form.findViewById(R.id.sebereflexeQ2sad);
        assertTrue(fear.isPressed);
        assertTrue(((GridViewItem) form.findViewById(R.id.sebereflexeQ2joy)).isPressed);
        assertFalse(sad.isPressed);
        assertEquals(R.drawable.toggle_button_on, shadowOf(fear.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.toggle_button_off, shadowOf(sad.getBackground()).getCreatedFromResId());
        assertEquals("Dobrý den", text(form, R.id.commentText));
    }

    @Test
    public void secondAndThirdPagesOpenHomeOrTheThirdPage() throws Exception {
        createProfile("Muž", 80);
        SecondSebereflexe second = start(SecondSebereflexe.class);
        assertEquals(second.getString(R.string.sebereflexe_name), second.getSupportActionBar().getTitle());
        // The page has two exits: okSecond goes to MainActivity, and SecondToThird goes to
        // ThirdSebereflexe.
        click(second, R.id.okSecond);
        next(second, MainActivity.class);
        click(second, R.id.SecondToThird);
        ThirdSebereflexe third = next(second, ThirdSebereflexe.class);
        click(third, R.id.okThird);
        // Both buttons of the third page lead to MainActivity. getNextStartedActivity removes each
        // intent it returns, so the second check sees only the intent from the second click.
        assertEquals(MainActivity.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());
        click(third, R.id.ThirdToHome);
        assertEquals(MainActivity.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());
    }
}
