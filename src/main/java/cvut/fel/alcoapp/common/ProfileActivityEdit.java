/*
 * Edits the stored user profile. onCreate builds two spinners whose first entry is a disabled gray
 * hint, then fills the form from User.getLast. The done button runs saveUser, which validates
 * through wrongInputs and writes the fields back to that existing user. The spinner choices are
 * held in smokerText and genderTextSpinner. Each stays empty until a real entry is chosen or
 * loaded, and an empty value is reported as missing. No new user is created, so saving fails when
 * no user is stored. The result is reported with a toast.
 */
package cvut.fel.alcoapp.common;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cvut.fel.alcoapp.R;
import cvut.fel.alcoapp.db.User;
import cvut.fel.alcoapp.utils.MyTextInputEditText;

public class ProfileActivityEdit  extends AppCompatActivity{

    MyTextInputEditText nameText;
    MyTextInputEditText weightText;
    MyTextInputEditText heightText;
    MyTextInputEditText ageText;
    MyTextInputEditText genderText;
    /**
     * An empty value means no real entry has been chosen yet; wrongInputs flags that case as
     * missing input.
     */
    private String smokerText = "";
    private String genderTextSpinner = "";
    Spinner genderSpinner;
    Spinner spinner;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));
        getSupportActionBar().setTitle("Profil");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        genderSpinner = findViewById(R.id.genderSpinnerEdit);
        spinner = findViewById(R.id.smokerSpinner);
        nameText = findViewById(R.id.inputNameText);
        weightText = findViewById(R.id.inputWeightText);
        heightText = findViewById(R.id.inputHeightText);
        ageText = findViewById(R.id.inputAgeText);


        // Smoker spinner adapter built from smoker_array; position 0 of that array acts as the
        // hint.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout
                .simple_spinner_item,getResources().getStringArray(R.array.smoker_array)) {

            @Override
            public boolean isEnabled(int position){
                // Returning false makes the hint row impossible to pick from the dropdown.
                if(position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                }
                else {
                    return true;
                }
            }
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if(position == 0){
                    // Set the hint text color gray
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
            // Restyles the closed spinner's shown item. Only positions above 0 are recorded, so
            // the initial hint selection leaves smokerText empty and shows the hint in hintGray.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextSize(18);
                parent.getChildAt(0).setPadding(1, 0, 0 , 0);
                String selectedItemText = (String) parent.getItemAtPosition(position);
                if(position > 0){
                    smokerText = selectedItemText;
                }
                else{
                    ((TextView) parent.getChildAt(0)).setTextColor(ContextCompat.getColor(ProfileActivityEdit.this, R.color.hintGray));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Gender spinner adapter using the same hint rules as the smoker adapter. The stored text
        // is later read by the per mille estimate on the home screen, which checks its first
        // letter.
        ArrayAdapter<String> adapterGender = new ArrayAdapter<String>(this, android.R.layout
                .simple_spinner_item,getResources().getStringArray(R.array.gender_array)) {

            @Override
            public boolean isEnabled(int position){
                if(position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                }
                else {
                    return true;
                }
            }
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if(position == 0){
                    // Set the hint text color gray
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
            // Same as the smoker listener, but writes to genderTextSpinner.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextSize(18);
                parent.getChildAt(0).setPadding(1, 0, 0 , 0);
                String selectedItemText = (String) parent.getItemAtPosition(position);
                if(position > 0){
                    genderTextSpinner = selectedItemText;
                }
                else{
                    ((TextView) parent.getChildAt(0)).setTextColor(ContextCompat.getColor(ProfileActivityEdit.this, R.color.hintGray));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Prefills the form only when a user exists. getPosition finds the stored smoker and
        // gender text in the adapters, so the stored text must match an array entry exactly to be
        // selected.
        User user = User.getLast();
        if (user != null){
            nameText.setText(user.getName());
            weightText.setText(Integer.toString(user.getWeight()));
            heightText.setText(Integer.toString(user.getHeight()));
            ageText.setText(Integer.toString(user.getAge()));
            smokerText = user.getSmoker();
            genderTextSpinner = user.getGender();

            int spinnerPosition = adapter.getPosition(smokerText);
            spinner.setSelection(spinnerPosition);

            spinnerPosition = adapterGender.getPosition(genderTextSpinner);
            genderSpinner.setSelection(spinnerPosition);

        }

    }

    /**
     * Returns true when any input is wrong, in two stages. First, every empty field or spinner
     * gets a missing-input error, and the method returns without parsing. Only when everything is
     * filled are the numbers parsed and range-checked, so parseInt never sees empty text. Every
     * failing field is marked in each stage, not just the first one found.
     */
    private boolean wrongInputs(){

        boolean invalidInputValues = false;

        boolean invalidInput = false;

        // A spinner has no error slot of its own, so the error is set on the TextView it currently
        // shows (child 0).
        if (smokerText.isEmpty()){
            ((TextView)spinner.getChildAt(0)).setError(getResources().getString(R.string.profile_missing_input));
            invalidInput = true;
        }
        if (nameText.getText().toString().isEmpty()){
            nameText.setError(getResources().getString(R.string.profile_missing_input));
            invalidInput = true;
        }
        if (genderTextSpinner.isEmpty()){
            ((TextView)genderSpinner.getChildAt(0)).setError(getResources().getString(R.string.profile_missing_input));
            invalidInput = true;
        }
        if (heightText.getText().toString().isEmpty()){
            heightText.setError(getResources().getString(R.string.profile_missing_input));
            invalidInput = true;
        }
        if (weightText.getText().toString().isEmpty()){
            weightText.setError(getResources().getString(R.string.profile_missing_input));
            invalidInput = true;
        }
        if (ageText.getText().toString().isEmpty()){
            ageText.setError(getResources().getString(R.string.profile_missing_input));
            invalidInput = true;
        }
        if (invalidInput){
            return invalidInput;
        } else{

            // Accepted ranges: height 50–350, weight 26–650 (the check is > 25, so "25" fails and
            // "26" passes), age 15–150. All bounds are inclusive.
            if (Integer.parseInt(heightText.getText().toString()) < 50 || Integer.parseInt(heightText.getText().toString()) > 350 ){
                heightText.setError(getResources().getString(R.string.profile_invalid_input));
                invalidInputValues = true;
            }
            if (Integer.parseInt(weightText.getText().toString()) <= 25 || Integer.parseInt(weightText.getText().toString()) > 650 ){
                weightText.setError(getResources().getString(R.string.profile_invalid_input));
                invalidInputValues = true;
            }
            if (Integer.parseInt(ageText.getText().toString()) < 15 || Integer.parseInt(ageText.getText().toString()) > 150 ){
                ageText.setError(getResources().getString(R.string.profile_invalid_input));
                invalidInputValues = true;
            }

            if (invalidInputValues){
                return invalidInputValues;
            }

            return false;
        }
    }

    /**
     * Returns false when validation fails or no user is stored. Otherwise it overwrites all six
     * profile fields on the existing user and saves it.
     */
    private boolean saveUser(){
        boolean wrong = wrongInputs();
        if (wrong){
            return false;
        }

        User user = User.getLast();

        if (user != null){
            user.setName(nameText.getText().toString());
            user.setGender(genderTextSpinner);
            user.setWeight(Integer.parseInt(weightText.getText().toString()));
            user.setHeight(Integer.parseInt(heightText.getText().toString()));
            user.setAge(Integer.parseInt(ageText.getText().toString()));
            user.setSmoker(smokerText);
            user.save();
        } else {
            return false;
        }

        return true;
    }

    /**
     * Both failure cases of saveUser show the same "wrong input" toast.
     */
    public void doneButtonOnClickEdit(View view){
        boolean saved = saveUser();
        if (saved){
            Toast.makeText(ProfileActivityEdit.this, "Profil byl  uložen.", Toast.LENGTH_LONG).show();
        } else{
            Toast.makeText(ProfileActivityEdit.this, "Špatně zadané údaje. Profil nebyl uložen.", Toast.LENGTH_LONG).show();
        }
    }
}
