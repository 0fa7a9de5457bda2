/*
 * Collects the user profile from four text fields and two spinners and saves it as a User row. The
 * first entry of each spinner is a disabled gray hint. The selection listeners copy a real choice
 * into smokerText or genderTextSpinner, which stay empty until the user picks something else.
 * doneButtonOnClick first checks for empty inputs, then checks the numeric ranges. On success it
 * sets the skipWelcome preference that WelcomeActivity reads, saves the user, calls createOceneni
 * and opens MainActivity.
 */
package cvut.fel.alcoapp.initial;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cvut.fel.alcoapp.MainActivity;
import cvut.fel.alcoapp.R;
import cvut.fel.alcoapp.db.User;
import cvut.fel.alcoapp.utils.DateConverter;
import cvut.fel.alcoapp.utils.MyTextInputEditText;

// ProfileActivity class used for creating user profile
public class ProfileActivity extends AppCompatActivity {
    Spinner spinner;
    Spinner genderSpinner;
    MyTextInputEditText nameText;
    MyTextInputEditText weightText;
    MyTextInputEditText heightText;
    MyTextInputEditText ageText;
    MyTextInputEditText genderText;
    /**
     * An empty string means no real option was picked. doneButtonOnClick relies on isEmpty() to
     * report the spinner as missing.
     */
    private String smokerText = "";
    private String genderTextSpinner = "";

    // Contruct the profile activity with spinners, buttons and lisneners attached for user input
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // Hide app bar
        getSupportActionBar().hide();

        // Ignore sensor orientation changes
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        genderSpinner = findViewById(R.id.genderSpinner);
        spinner = findViewById(R.id.smokerSpinner);
        nameText = findViewById(R.id.inputNameText);
        weightText = findViewById(R.id.inputWeightText);
        heightText = findViewById(R.id.inputHeightText);
        ageText = findViewById(R.id.inputAgeText);

        // Attach smoker adapter to spinner
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.smoker_array)) {
            @Override
            public boolean isEnabled(int position){
                // Position 0 of the array is the hint text. Returning false stops it from being
                // chosen from the dropdown, though it still shows as the initial selection.
                if (position == 0) {
                    // Disable hint field
                    return false;
                } else {
                    return true;
                }
            }
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                // Dropdown views are recycled through convertView, so the color is set in both
                // branches. Otherwise a reused hint view could leave a real option gray.
                if (position == 0) {
                    // Set the disable item text color
                    tv.setTextColor(Color.GRAY);
                }
                else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
                ((TextView) parent.getChildAt(0)).setTextSize(18);
                parent.getChildAt(0).setPadding(1, 0, 0, 0);
                String selectedItemText = (String) parent.getItemAtPosition(position);
                // The listener also fires for the initial hint selection at position 0. In that
                // case smokerText stays empty and only the hint is grayed.
                if (position > 0) {
                    smokerText = selectedItemText;
                } else {
                    // Set hint color
                    ((TextView)parent.getChildAt(0)).setTextColor(
                            ContextCompat.getColor(ProfileActivity.this, R.color.hintGray));
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Attach gender adapter to spinner
        ArrayAdapter<String> adapterGender = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.gender_array)) {
            @Override
            public boolean isEnabled(int position){
                if (position == 0) {
                    // Disable hint field
                    return false;
                } else {
                    return true;
                }
            }
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the disable item text color
                    tv.setTextColor(Color.GRAY);
                }
                else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        adapterGender.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        genderSpinner.setAdapter(adapterGender);
        genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextSize(18);
                parent.getChildAt(0).setPadding(1, 0, 0, 0);
                String selectedItemText = (String) parent.getItemAtPosition(position);
                if (position > 0) {
                    // This mirrors the smoker listener: only positions above 0 set
                    // genderTextSpinner, so the hint never counts as an answer.
                    genderTextSpinner = selectedItemText;
                } else {
                    // Set hint color
                    ((TextView)parent.getChildAt(0)).setTextColor(
                            ContextCompat.getColor(ProfileActivity.this, R.color.hintGray));
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    // User input validation and saving to database
    public void doneButtonOnClick(View view) {
        boolean missingInput = false;
        boolean invalidInput = false;
        // All six checks run before any return, so every empty field shows its error at the same
        // time instead of one per tap.
        if (smokerText.isEmpty()) {
            ((TextView)spinner.getChildAt(0)).setError(getResources()
                    .getString(R.string.profile_missing_input));
            missingInput = true;
        }
        if (nameText.getText().toString().isEmpty()) {
            nameText.setError(getResources().getString(R.string.profile_missing_input));
            missingInput = true;
        }
        if (genderTextSpinner.isEmpty()) {
            ((TextView)genderSpinner.getChildAt(0)).setError(getResources()
                    .getString(R.string.profile_missing_input));
            missingInput = true;
        }
        if (heightText.getText().toString().isEmpty()) {
            heightText.setError(getResources().getString(R.string.profile_missing_input));
            missingInput = true;
        }
        if (weightText.getText().toString().isEmpty()) {
            weightText.setError(getResources().getString(R.string.profile_missing_input));
            missingInput = true;
        }
        if (ageText.getText().toString().isEmpty()) {
            ageText.setError(getResources().getString(R.string.profile_missing_input));
            missingInput = true;
        }

        // Returning here ensures parseInt below never receives empty text.
        if (missingInput) {
            return;
        }

        // Validate heigh input
        if (Integer.parseInt(heightText.getText().toString()) < 50 ||
                Integer.parseInt(heightText.getText().toString()) > 350) {
            heightText.setError(getResources().getString(R.string.profile_invalid_input));
            invalidInput = true;
        }

        // Validate weight input
        if (Integer.parseInt(weightText.getText().toString()) <= 25 ||
                Integer.parseInt(weightText.getText().toString()) > 650) {
            weightText.setError(getResources().getString(R.string.profile_invalid_input));
            invalidInput = true;
        }

        // Validate age input
        if (Integer.parseInt(ageText.getText().toString()) < 15 ||
                Integer.parseInt(ageText.getText().toString()) > 150) {
            ageText.setError(getResources().getString(R.string.profile_invalid_input));
            invalidInput = true;
        }

        if (invalidInput) {
            return;
        }

        // The file name "initSettings" and the key "skipWelcome" must match what WelcomeActivity
        // reads. Once this flag is true, later launches skip the welcome screen and go straight to
        // MainActivity.
        SharedPreferences settings = getApplicationContext().getSharedPreferences("initSettings", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("skipWelcome", true);
        editor.apply();

        User user = new User();
        user.setName(nameText.getText().toString());
        user.setGender(genderTextSpinner);
        // The numeric fields are parsed again. They passed the range checks above, so the saved
        // values are within those bounds.
        user.setWeight(Integer.parseInt(weightText.getText().toString()));
        user.setHeight(Integer.parseInt(heightText.getText().toString()));
        user.setAge(Integer.parseInt(ageText.getText().toString()));
        user.setSmoker(smokerText);
        user.save();

        //zalozeni oceneni v tabulce
        DateConverter d = new DateConverter();
        // Runs only after the user row is saved, and only on a successful submit.
        d.createOceneni();

        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the profile form from the back stack, so pressing Back in MainActivity
        // does not return to it.
        finish();
    }

}
