/*
 * Robolectric tests of creating and editing the profile. Each test types field values through
 * AppTest helpers and presses the screen's button by its label. It then checks the errors set on
 * the fields, the latest toast and the last stored User row. Range checks are probed at their
 * edges, with an out-of-range value refused and the neighbouring value accepted.
 */
package cvut.fel.alcoapp;

import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cvut.fel.alcoapp.common.ProfileActivityEdit;
import cvut.fel.alcoapp.common.ProfileActivityMain;
import cvut.fel.alcoapp.common.OceneniActivity;
import cvut.fel.alcoapp.db.User;
import cvut.fel.alcoapp.initial.ProfileActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTest {

    @Test
    public void settingsEditLoadsValidatesAndSavesTheProfile() throws Exception {
        createProfile("Žena", 60);
        ProfileActivityMain settings = start(ProfileActivityMain.class);
        // The Ocenění entry opens OceneniActivity; the test then taps Profil on the same settings
        // instance to reach the edit screen.
        clickText(settings, "Ocenění");
        next(settings, OceneniActivity.class);
        clickText(settings, "Profil");
        ProfileActivityEdit edit = next(settings, ProfileActivityEdit.class);

        // The edit screen is prefilled from the stored user, including the name Jan and the
        // non-smoker choice that createProfile leaves.
        assertEquals("Jan", text(edit, R.id.inputNameText));
        assertEquals("60", text(edit, R.id.inputWeightText));
        assertEquals("Žena", ((Spinner) edit.findViewById(R.id.genderSpinnerEdit)).getSelectedItem());
        assertEquals("Nekuřák", ((Spinner) edit.findViewById(R.id.smokerSpinner)).getSelectedItem());

        type(edit, R.id.inputNameText, "Eva");
        type(edit, R.id.inputWeightText, "65");
        clickText(edit, "Uložit");
        // The expected toast contains a double space, and the comparison must match it exactly.
        assertEquals("Profil byl  uložen.", ShadowToast.getTextOfLatestToast());
        assertEquals("Eva", User.getLast().getName());
        // Weight is read back as the number 65, while gender is kept as the spinner's text.
        assertEquals(65, User.getLast().getWeight());
        assertEquals("Žena", User.getLast().getGender());
    }

    @Test
    public void createMarksMissingAndOutOfRangeFieldsAndSavesNothing() throws Exception {
        ProfileActivity profile = start(ProfileActivity.class);
        type(profile, R.id.inputNameText, "Jan");
        // With only the name typed, Hotovo marks the missing inputs and writes no User.
        clickText(profile, "Hotovo");
        String missing = profile.getString(R.string.profile_missing_input);
        assertNull(((TextView) profile.findViewById(R.id.inputNameText)).getError());
        assertEquals(missing, ((TextView) profile.findViewById(R.id.inputWeightText)).getError().toString());
        // A Spinner has no setError of its own, so the error is read from its displayed child view
        // at index 0.
        assertEquals(missing, ((TextView) ((Spinner) profile.findViewById(R.id.genderSpinner)).getChildAt(0))
                .getError().toString());
        assertNull(User.getLast());

        select(profile, R.id.genderSpinner, 1);
        select(profile, R.id.smokerSpinner, 1);
        // Weight 25, height 351 and age 14 are each one step outside the accepted range; the last
        // block shows that 26, 350 and 15 pass.
        type(profile, R.id.inputWeightText, "25");
        type(profile, R.id.inputHeightText, "351");
        type(profile, R.id.inputAgeText, "14");
        clickText(profile, "Hotovo");
        String invalid = profile.getString(R.string.profile_invalid_input);
        assertEquals(invalid, ((TextView) profile.findViewById(R.id.inputWeightText)).getError().toString());
        assertEquals(invalid, ((TextView) profile.findViewById(R.id.inputHeightText)).getError().toString());
        assertEquals(invalid, ((TextView) profile.findViewById(R.id.inputAgeText)).getError().toString());
        assertNull(User.getLast());
        // An invalid form also starts no next activity.
        assertNull(shadowOf(profile).getNextStartedActivity());

        type(profile, R.id.inputWeightText, "26");
        type(profile, R.id.inputHeightText, "350");
        type(profile, R.id.inputAgeText, "15");
        clickText(profile, "Hotovo");
        assertNotNull(User.getLast());
    }

    @Test
    public void editRefusesMissingAndOutOfRangeFields() throws Exception {
        createProfile("Muž", 80);
        ProfileActivityEdit edit = start(ProfileActivityEdit.class);
        // Clearing the age makes the edit screen report it as missing.
        type(edit, R.id.inputAgeText, "");
        clickText(edit, "Uložit");
        assertEquals(edit.getString(R.string.profile_missing_input),
                ((TextView) edit.findViewById(R.id.inputAgeText)).getError().toString());
        // Age 151, height 49 and weight 651 are all out of range. The test checks the height error
        // and the refusal toast, and checks that the stored weight 80 and age 30 are unchanged.
        type(edit, R.id.inputAgeText, "151");
        type(edit, R.id.inputHeightText, "49");
        type(edit, R.id.inputWeightText, "651");
        clickText(edit, "Uložit");
        assertEquals(edit.getString(R.string.profile_invalid_input),
                ((TextView) edit.findViewById(R.id.inputHeightText)).getError().toString());
        assertEquals("Špatně zadané údaje. Profil nebyl uložen.", ShadowToast.getTextOfLatestToast());
        assertEquals(80, User.getLast().getWeight());
        assertEquals(30, User.getLast().getAge());
    }
}
