/*
 * First-run screen that pages through two information fragments in a ViewPager, position 0 first
 * and position 1 second. The action bar is hidden and the orientation does not follow the sensor.
 */
package cvut.fel.alcoapp.initial;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cvut.fel.alcoapp.R;

// About activity shows the two information pages of the first start
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // Hides the action bar
        getSupportActionBar().hide();

        // Ignores sensor orientation changes
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        ViewPager pager = findViewById(R.id.aboutPager);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed. getItem is
        // asked for a page only when the pager needs a fragment it does not yet hold.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new InformationOneFragment();
                }
                return new InformationTwoFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
    }
}
