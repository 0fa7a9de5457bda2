/*
 * Lets the user fill in and store a self-reflection for one day: a difficulty picked from four
 * radio buttons, any number of toggled mood items and an optional comment. onCreate binds the
 * views, reads the day id from the "IdDen" extra and calls load, which fills the form from the
 * stored Sebereflexe for that id, if there is one. Mood items are toggled through Q2OptionClicked,
 * which flips their isPressed flag and redraws their background. Leaving by back or by the done
 * button runs onBackPressed, which writes the form into the existing or a new record and saves it.
 */
package cvut.fel.alcoapp.sebereflexe;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;

import cvut.fel.alcoapp.R;
import cvut.fel.alcoapp.db.Sebereflexe;
import cvut.fel.alcoapp.utils.GridViewItem;

/**
 * Provides the user the ability to enter a self-reflection for the selected day.
 *
 * Allows you to select the difficulty of the day and your predominant mood.
 * Allows the user to write an optional comment.
 *
 */
public class SebereflexeZhodnoceniActivity extends AppCompatActivity {

    // Entity id of the selected day
    private long IdDen = -1;

    RadioGroup RadioQ1;

    /**
     * Difficulty is stored as the text of the checked button, so these four labels are also the
     * values that load compares against.
     */
    RadioButton RadioButtonO1;
    RadioButton RadioButtonO2;
    RadioButton RadioButtonO3;
    RadioButton RadioButtonO4;

    /**
     * Each item's public isPressed flag is the selection state that gets saved; its background
     * changes only through smileyUpdateBackground.
     */
    GridViewItem fearItem;
    GridViewItem angerItem;
    GridViewItem joyItem;
    GridViewItem sadItem;
    GridViewItem shyItem;
    GridViewItem disgustItem;
    GridViewItem expectationItem;
    GridViewItem surpriseItem;
    GridViewItem frustrationItem;

    TextInputEditText commentText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sebereflexe_zhodnoceni);

        // Lock the screen orientation (ignore the sensor)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        // hide actionbar
        this.getSupportActionBar().hide();

        RadioQ1 = findViewById(R.id.sebereflexeQ1);

        RadioButtonO1 = findViewById(R.id.sebereflexeQ1O1);
        RadioButtonO2 = findViewById(R.id.sebereflexeQ1O2);
        RadioButtonO3 = findViewById(R.id.sebereflexeQ1O3);
        RadioButtonO4 = findViewById(R.id.sebereflexeQ1O4);

        fearItem = findViewById(R.id.sebereflexeQ2fear);
        angerItem = findViewById(R.id.sebereflexeQ2anger);
        joyItem = findViewById(R.id.sebereflexeQ2joy);
        sadItem = findViewById(R.id.sebereflexeQ2sad);
        shyItem = findViewById(R.id.sebereflexeQ2shy);
        disgustItem = findViewById(R.id.sebereflexeQ2disgust);
        expectationItem = findViewById(R.id.sebereflexeQ2expectation);
        surpriseItem = findViewById(R.id.sebereflexeQ2surprise);
        frustrationItem = findViewById(R.id.sebereflexeQ2frustration);

        commentText = findViewById(R.id.commentText);

        Bundle extras = getIntent().getExtras();
        // Without extras IdDen stays -1, and load and onBackPressed then look up and save a record
        // under that id.
        if (extras != null) {
            IdDen = extras.getLong("IdDen");
        }

        load();
    }

    private void load() {
        Sebereflexe today = Sebereflexe.getSebereflexeDay(IdDen);

        if(today == null) return;

        // Matching is by exact label text. If the stored difficulty is null or equals none of the
        // labels, no button is checked.
        if (RadioButtonO1.getText().toString().equals(today.difficulty)) {
            RadioQ1.check(RadioButtonO1.getId());
        } else if (RadioButtonO2.getText().toString().equals(today.difficulty)) {
            RadioQ1.check(RadioButtonO2.getId());
        } else if (RadioButtonO3.getText().toString().equals(today.difficulty)) {
            RadioQ1.check(RadioButtonO3.getId());
        } else if (RadioButtonO4.getText().toString().equals(today.difficulty)) {
            RadioQ1.check(RadioButtonO4.getId());
        }

        // Setting isPressed alone does not change how the item looks, so each item's background is
        // refreshed right after.
        fearItem.isPressed = today.fearChecked;
        smileyUpdateBackground(fearItem);
        angerItem.isPressed = today.angerChecked;
        smileyUpdateBackground(angerItem);
        sadItem.isPressed = today.sadChecked;
        smileyUpdateBackground(sadItem);
        shyItem.isPressed = today.shyChecked;
        smileyUpdateBackground(shyItem);
        joyItem.isPressed = today.joyChecked;
        smileyUpdateBackground(joyItem);
        disgustItem.isPressed = today.disgustChecked;
        smileyUpdateBackground(disgustItem);
        expectationItem.isPressed = today.expectationChecked;
        smileyUpdateBackground(expectationItem);
        surpriseItem.isPressed = today.surpriseChecked;
        smileyUpdateBackground(surpriseItem);
        frustrationItem.isPressed = today.frustrationChecked;
        smileyUpdateBackground(frustrationItem);

        if(today.comment != null) commentText.setText(today.comment);

    }

    @Override
    public void onBackPressed(){

        String difficulty = null;
        // RadioGroup returns -1 when no button is checked; difficulty is then saved as null, which
        // clears any earlier choice.
        int radioButtonID = RadioQ1.getCheckedRadioButtonId();
        if(radioButtonID != -1) {
            RadioButton radioButton = findViewById(radioButtonID);
            difficulty = radioButton.getText().toString();
        }

        // An existing record for the day is updated in place; a new one gets idDen so that later
        // loads find it.
        Sebereflexe today = Sebereflexe.getSebereflexeDay(IdDen);

        if(today == null) {
            today = new Sebereflexe();
            today.idDen = IdDen;
        }

        today.difficulty = difficulty;
        today.fearChecked = fearItem.isPressed;
        today.angerChecked = angerItem.isPressed;
        today.sadChecked = sadItem.isPressed;
        today.shyChecked = shyItem.isPressed;
        today.joyChecked = joyItem.isPressed;
        today.disgustChecked = disgustItem.isPressed;
        today.expectationChecked = expectationItem.isPressed;
        today.surpriseChecked = surpriseItem.isPressed;
        today.frustrationChecked = frustrationItem.isPressed;
        today.comment = commentText.getText() == null ? null : commentText.getText().toString();


        // Saving before super.onBackPressed means every exit through this method, the done button
        // included, stores the form.
        today.save();
        super.onBackPressed();
    }

    /**
     * Saves the self-reflection and returns to the previous screen
     *
     * @param view current view at the time of calling the function
     */
    public void doneButtonOnClick(View view) {
        // Goes through onBackPressed so that saving and closing the screen happen in one place.
        onBackPressed();
    }

    // Sets the background of a smiley based on whether it is selected or not
    private void smileyUpdateBackground(GridViewItem view) {
        if(view.isPressed) view.setBackground(getDrawable(R.drawable.toggle_button_on));
        else view.setBackground(getDrawable(R.drawable.toggle_button_off));
    }

    /**
     * Animates the click and switches 'isPressed' in 'GridViewItem'
     *
     * @param view current view at the time of calling the function
     */
    public void Q2OptionClicked(View view) {
        // The animation plays for any view passed in, but only a GridViewItem has its state
        // toggled.
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.toggle_click));

        if (view instanceof GridViewItem) {
            GridViewItem gridViewItem = (GridViewItem) view;
            gridViewItem.isPressed = !gridViewItem.isPressed;
            smileyUpdateBackground(gridViewItem);
        }
    }
}
