package cvut.fel.alcoapp.initial;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cvut.fel.alcoapp.MainActivity;
import cvut.fel.alcoapp.R;

// Welcome activity shows up just on first app start
public class WelcomeActivity extends AppCompatActivity {
    private Intent aboutIntent;

    // Check if user already filled in profile and if so skip welcome screen
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The same preference file and key that ProfileActivity sets once the profile is complete.
        SharedPreferences settings = getApplicationContext().getSharedPreferences("initSettings", MODE_PRIVATE);
        boolean skipWelcome = settings.getBoolean("skipWelcome", false);

        // finish() does not stop onCreate, so super.onCreate and the layout below still run once
        // before the activity closes; super.onCreate must be called on every path.
        if (skipWelcome) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        // Hides the action bar
        getSupportActionBar().hide();

        // Ignores sensor orientation changes
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        aboutIntent = new Intent(this, AboutActivity.class);
    }

    // Handles starting about activity
    public void welcomeButtonOnClick(View view) {
        startActivity(aboutIntent);
        finish();
    }

}
