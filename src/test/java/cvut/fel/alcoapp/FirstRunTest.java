/*
 * Walks the whole first start: welcome, both information pages, the warning and the profile form.
 * It then checks the saved profile, the ten award rows and the home screen, and shows that a
 * second welcome start goes straight to MainActivity.
 */
package cvut.fel.alcoapp;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cvut.fel.alcoapp.db.Oceneni;
import cvut.fel.alcoapp.db.User;
import cvut.fel.alcoapp.initial.AboutActivity;
import cvut.fel.alcoapp.initial.ProfileActivity;
import cvut.fel.alcoapp.initial.WarningActivity;
import cvut.fel.alcoapp.initial.WelcomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest extends AppTest {

    @Test
    public void firstRunCreatesProfileAndLaterStartsSkipWelcome() throws Exception {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        clickText(welcome, "Začít");
        AboutActivity about = next(welcome, AboutActivity.class);
        ViewPager pager = about.findViewById(R.id.aboutPager);
        pager.setCurrentItem(1);
        idle();
        click(about, R.id.warningButton);
        WarningActivity warning = next(about, WarningActivity.class);
        clickText(warning, "Rozumím");
        ProfileActivity profile = next(warning, ProfileActivity.class);

        fillProfile(profile, "Muž", 80);

        MainActivity main = next(profile, MainActivity.class);
        User user = User.getLast();
        assertEquals("Jan", user.getName());
        assertEquals(80, user.weight);
        // Ten award rows exist after the first run, and the home counter shows one of them already
        // earned.
        assertEquals(10, Oceneni.getAll().size());
        assertEquals("1/10", text(main, R.id.oceneniHodnota));
        // The form finishes itself after starting home.
        assertTrue(profile.isFinishing());

        // Once a profile is stored, welcome starts MainActivity instead of the information pages.
        WelcomeActivity again = start(WelcomeActivity.class);
        next(again, MainActivity.class);
    }
}
