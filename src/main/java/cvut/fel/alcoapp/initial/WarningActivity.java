package cvut.fel.alcoapp.initial;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cvut.fel.alcoapp.R;

// Warning activity shows on the first start, between the information pages and the profile
public class WarningActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warning);

        // Hides the action bar
        getSupportActionBar().hide();

        // Ignores sensor orientation changes
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
    }

    // Handles starting profile activity
    public void warningButtonOnClick(View view) {
        startActivity(new Intent(this, ProfileActivity.class));
        // Finishing drops the warning from the back stack, so Back from the profile form does not
        // return here.
        finish();
    }
}
