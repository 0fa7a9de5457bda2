/*
 * Third and last page of the self-reflection flow, with the same orientation and action bar setup
 * as the second page. Both of its buttons start MainActivity, so either one leads to the main
 * screen. This page is not finished on click and stays on the back stack under it.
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
 * Treti stranka v sebereflexi
 */
public class ThirdSebereflexe extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_sebereflexe);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));
        getSupportActionBar().setTitle(R.string.sebereflexe_name);



        // okThird and ThirdToHome run identical handlers, so the two buttons behave the same.
        Button button = findViewById(R.id.okThird);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mainIntent = new Intent(ThirdSebereflexe.this, MainActivity.class);
                startActivity(mainIntent);
            }
        });
        Button button2 = findViewById(R.id.ThirdToHome);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No intent flags are set here, so any self-reflection pages below stay on the
                // back stack.
                Intent mainIntent = new Intent(ThirdSebereflexe.this, MainActivity.class);
                startActivity(mainIntent);
            }
        });

    }
}
