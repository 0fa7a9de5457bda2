/*
 * Second page of the self-reflection flow: it fixes the screen orientation, colours and titles the
 * action bar, then wires two buttons. One button opens MainActivity and the other moves on to
 * ThirdSebereflexe. Neither click finishes this activity, so the next screen is stacked on top and
 * Back comes back here.
 */
package cvut.fel.alcoapp.sebereflexe;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import cvut.fel.alcoapp.MainActivity;
import cvut.fel.alcoapp.R;

/**
 * Druha stranka v sebereflexi
 */
public class SecondSebereflexe extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_sebereflexe);
        // NOSENSOR keeps the natural orientation of the device and ignores rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        // Both action bar calls need the theme to supply a support action bar.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));
        getSupportActionBar().setTitle(R.string.sebereflexe_name);

        Button button = findViewById(R.id.okSecond);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The plain intent carries no flags, so how MainActivity opens depends only on its
                // launch mode.
                Intent mainIntent = new Intent(SecondSebereflexe.this, MainActivity.class);
                startActivity(mainIntent);
            }
        });
        Button button2 = findViewById(R.id.SecondToThird);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent thirdIntent = new Intent(SecondSebereflexe.this, ThirdSebereflexe.class);
                startActivity(thirdIntent);
            }
        });

    }
}
