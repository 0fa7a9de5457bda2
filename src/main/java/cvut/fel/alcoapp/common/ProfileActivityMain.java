/*
 * Settings menu with two buttons: one opens the profile edit form, the other opens the award grid.
 * Each button first plays the layout_click animation. onCreate colors and titles the action bar
 * and fixes the screen orientation.
 */
package cvut.fel.alcoapp.common;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

import cvut.fel.alcoapp.R;

public class ProfileActivityMain   extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_main);

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));
        getSupportActionBar().setTitle("Nastavení");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
    }

    /**
     * The animation is started before startActivity, so the press feedback plays as the edit
     * screen opens.
     */
    public void profileButtonOnClick(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.layout_click));
        Intent profileIntent = new Intent(this, ProfileActivityEdit.class);
        startActivity(profileIntent);
    }

    public void oceneniButtonOnClick(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.layout_click));
        Intent oceneniIntent = new Intent(this, OceneniActivity.class);
        startActivity(oceneniIntent);
    }

}
