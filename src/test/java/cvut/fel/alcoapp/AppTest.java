package cvut.fel.alcoapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.joda.time.DateTime;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cvut.fel.alcoapp.initial.ProfileActivity;
import cvut.fel.alcoapp.jdupit.PolozkaActivity;
import cvut.fel.alcoapp.utils.DateConverter;

import java.time.Duration;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app's activities as the app joins them: started from their intents, clicked through
 * their real views.
 */
public abstract class AppTest {

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type)
                : Robolectric.buildActivity(type, intent);
        // setup() runs create, start and resume, and visible() attaches the window. Views are then
        // measured and laid out, which the alpha and position checks rely on.
        T activity = controller.setup().visible().get();
        idle();
        return activity;
    }

    /** Starts the activity that the given one started last, with its intent. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // taken only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        // Compares by class name, so the test fails if a different screen was started.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(expected, intent);
    }

    /** Runs what the screens posted, the lists' delayed loading included. */
    protected static void idle() {
        // Advances the paused main looper by 500 ms, which runs anything posted with up to that
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Creates the profile through the first-run form, as the user does, and opens home. */
    protected static MainActivity createProfile(String gender, int weight) throws Exception {
        ProfileActivity profile = start(ProfileActivity.class);
        fillProfile(profile, gender, weight);
        return next(profile, MainActivity.class);
    }

    protected static void fillProfile(ProfileActivity profile, String gender, int weight) {
        type(profile, R.id.inputNameText, "Jan");
        // "Muž" selects position 1 and any other gender selects position 2.
        select(profile, R.id.genderSpinner, gender.equals("Muž") ? 1 : 2);
        select(profile, R.id.smokerSpinner, 2);
        type(profile, R.id.inputWeightText, Integer.toString(weight));
        type(profile, R.id.inputHeightText, "180");
        type(profile, R.id.inputAgeText, "30");
        // The button is found by its label, so renaming the label breaks every test that creates a
        // profile.
        clickText(profile, "Hotovo");
    }

    protected static long today() {
        // Returns the id of today's day row, which items are filed under.
        return new DateConverter().createNewDaySafe(new Date()).getId();
    }

    protected static long dayFromToday(int days) {
        // days may be negative. AwardsTest calls this alone to store a day with no drinks.
        return new DateConverter().createNewDaySafe(new DateTime().plusDays(days).toDate()).getId();
    }

    /**
     * Adds an item through PolozkaActivity as the FABs open it: type is the spinner position
     * (1 beer .. 6 other), with the type's default amount, alcohol and price.
     */
    protected static PolozkaActivity addItem(long idDen, boolean planned, int type, int count) {
        Intent intent = new Intent().putExtra("IdDen", idDen).putExtra("Planned", planned);
        PolozkaActivity polozka = start(PolozkaActivity.class, intent);
        // The type is selected before the count is typed, because selecting a type fills the
        // form's defaults.
        select(polozka, R.id.add_type_value, type);
        type(polozka, R.id.add_polozka_count, Integer.toString(count));
        click(polozka, R.id.add_save);
        return polozka;
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** Clicks the view whose text is the given one. */
    protected static void clickText(Activity activity, String text) {
        click(find(activity.getWindow().getDecorView(), text));
    }

    protected static View find(View view, String text) {
        // Depth-first search: the first match in tree order wins. When nothing matches the result
        // is null, and the click that follows then fails.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void select(Activity activity, int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The drawable resource that the image view shows. */
    protected static int imageOf(ImageView image) {
        // Reads the resource id the drawable was created from, not the drawable itself.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** How many icons a plan strip holds. */
    protected static int icons(Activity activity, int id) {
        // Counts adapter items, not the icons laid out on screen.
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
