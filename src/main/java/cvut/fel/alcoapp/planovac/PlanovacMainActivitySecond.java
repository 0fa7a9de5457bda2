/*
 * Detail screen for one planned day whose id arrives in the Intent extras. The action bar shows a
 * title built from that day's date and its planned total price. An editable field shows the day's
 * stored name, with the weekday as its hint. The item list is loaded the same way as in the main
 * planner: a DenList load followed by Handler polling every 100 ms. The floating button opens
 * PolozkaActivity for this day with the Planned flag. Two click handlers write a new name to the
 * Den record found by Den.chooseDayById and save it.
 */
package cvut.fel.alcoapp.planovac;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cvut.fel.alcoapp.R;
import cvut.fel.alcoapp.db.Den;
import cvut.fel.alcoapp.jdupit.PolozkaActivity;
import cvut.fel.alcoapp.jdupit.adapter.DenList;
import cvut.fel.alcoapp.jdupit.adapter.DenListAdapter;
import cvut.fel.alcoapp.planovac.Adapter.CalendarAdapter;
import cvut.fel.alcoapp.utils.DateConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDate;

public class PlanovacMainActivitySecond extends AppCompatActivity {


    private FloatingActionButton fab;
    private List<Den> calendarList = new ArrayList<>();
    private CalendarAdapter calendarAdapter;
    private ListView valuesList;


    private DenList dny = new DenList();
    /**
     * Static, so it is shared by every instance of this activity and replaced each time the data
     * is ready.
     */
    private static List<DenList> list;
    private Handler handler = new Handler();
    private long IdDen = -1L;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_planovac_second);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));

        fab = findViewById(R.id.fabMenuPlanovac);

        long IdDenCursor = -1L;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            IdDenCursor = extras.getLong("IdDen");
        }
        // Without extras the id stays -1; with extras lacking IdDen, getLong yields 0.
        IdDen = IdDenCursor;


        fab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(PlanovacMainActivitySecond.this, PolozkaActivity.class);
                intent.putExtra("IdDen", IdDen);
                intent.putExtra("Planned", true);
                startActivity(intent);
            }
        });

        //turn off animation
        overridePendingTransition(0, 0);

        init();
    }

    //checks if everything is prepared. If true, this fills the screen with data
    public Runnable checkListekListPreparedPlanovac = new Runnable() {
        public void run() {
            if (dny.isPrepared()) {
                dny.getDataForListViewPlanned();
                list = dny.getList();

                DenListAdapter adapter = new DenListAdapter(list);
                valuesList.setAdapter(adapter);

            } else {
                handler.postDelayed(checkListekListPreparedPlanovac, 100);
            }
        }

    };

    public void init() {
        valuesList = findViewById(R.id.listekListViewPlanovac);

        dny.setIdDen(IdDen);
        dny.getDataForListViewPlanned();
        handler.postDelayed(checkListekListPreparedPlanovac, 10);
        // Runs on every init, including from onResume, so coming back from PolozkaActivity
        // refreshes the title and the planned price.
        toolbarTitleChange();
    }

    /**
     * Changes title according to the currently selected day
     *
     */
    public void toolbarTitleChange(){

        // Looks the record up by IdDen; when Den.load returns null, the title, subtitle and name
        // field are left unchanged.
        Den item = Den.load(Den.class, this.IdDen);
        DateConverter dateConverter = new DateConverter();

        // Display the activity day and convert it to LocalDate
        if (item != null) {
            LocalDate dateTime = new LocalDate(item.getDatetime());

            // The subtitle below is filled through String.format with Locale.ROOT, so the price
            // formatting does not follow the device locale.
            getSupportActionBar().setTitle(dateConverter.getDayOfWeek(dateTime));

            // Calculate the total price for the activity day and display it as a subtitle
            getSupportActionBar().setSubtitle(String.format(Locale.ROOT, getResources().getString(R.string.listekUtrata_title_planned), Den.getPricePlanned(this.IdDen)));


            //Input box for changing the name
            EditText nameInput = findViewById(R.id.inputNameText);
            // The hint shows the weekday only while the field is empty, for example when the day
            // has no stored name.
            nameInput.setHint(dateConverter.getDayOfWeekMedium(dateTime));
            String day_name = item.getName();

            nameInput.setText(day_name);

        }
    }

    @Override
    protected void onResume() { //when activity is started again
        super.onResume();

        long IdDenCursor = -1L;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            IdDenCursor = extras.getLong("IdDen");
        }

        IdDen = IdDenCursor;

        init();
    }

    @Override
    protected void onDestroy() {
        // Pending checks are removed so the runnable cannot reach this activity's views after it
        // is destroyed.
        handler.removeCallbacks(checkListekListPreparedPlanovac);
        super.onDestroy();
    }

    /**
     * Event handler - Save the current day name to database with a new or updated one
     *
     * @param view current view
     */
    public void saveTextClick(View view){
        // Reads R.id.day_name_input, while ulozitButtonClick below reads R.id.inputNameText, the
        // field toolbarTitleChange fills.
        EditText dayNameInput = findViewById(R.id.day_name_input);
        // When no record matches IdDen, nothing is written and no message is shown.
        Den den = Den.chooseDayById(this.IdDen);
        if (den != null) {
            den.setName(dayNameInput.getText().toString());
            den.save();
        }
    }

    /**
     * Event handler - Save the current day name to database with a new or updated one
     * @param view current view
     */
    public void ulozitButtonClick(View view) {
        EditText nameInput = findViewById(R.id.inputNameText);
        String day_name = nameInput.getText().toString();
        Den den = Den.chooseDayById(this.IdDen);
        if (den != null) {
            den.setName(day_name);
            den.save();
            // The toast appears only after a record was found and saved, and it repeats the
            // entered name.
            Toast.makeText(this, "Den "+ day_name + " uložen.", Toast.LENGTH_LONG).show();

        }

    }

}
