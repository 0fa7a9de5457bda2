/*
 * Planner screen with a top strip of ten day cards starting today and a list of planned items for
 * the day whose id came in the Intent. The day id and card position come from the extras
 * CalendarAdapter attaches. Without extras, the id stays -1 and the position 0. init hands the id
 * to a DenList, starts loading, and polls isPrepared through the Handler until the data is ready,
 * then binds a DenListAdapter. The floating button opens PolozkaActivity with the same day id and
 * a Planned flag.
 */
package cvut.fel.alcoapp.planovac;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cvut.fel.alcoapp.R;
import cvut.fel.alcoapp.db.Den;
import cvut.fel.alcoapp.jdupit.PolozkaActivity;
import cvut.fel.alcoapp.jdupit.adapter.DenList;
import cvut.fel.alcoapp.jdupit.adapter.DenListAdapter;
import cvut.fel.alcoapp.planovac.Adapter.CalendarAdapter;
import cvut.fel.alcoapp.utils.DateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class PlanovacMainActivity extends AppCompatActivity {


    private FloatingActionButton fab;
    private List<Den> calendarList = new ArrayList<>();
    private CalendarAdapter calendarAdapter;
    private ListView valuesList;


    private DenList dny = new DenList();
    /**
     * Static, so it is shared by every instance of this activity and outlives them; it is
     * overwritten each time data is ready.
     */
    private static List<DenList> list;
    /**
     * Created when the activity is built on the main thread, so the polling runnable runs on the
     * UI thread and may touch views.
     */
    private Handler handler = new Handler();
    private long IdDen = -1L;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_planovac);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
        getSupportActionBar().setTitle("Plánovač");

        fab = findViewById(R.id.fabMenuPlanovac);

        long IdDenCursor = -1L;
        int positionCursor = 0;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getLong returns 0 and getInt returns 0 when extras exist but lack these keys.
            IdDenCursor = extras.getLong("IdDen");
            positionCursor = extras.getInt("Position");
        }
        IdDen = IdDenCursor;

        final RecyclerView recyclerView = findViewById(R.id.recyclerView);

        calendarAdapter = new CalendarAdapter(calendarList);
        // Set before any cards exist; the card at positionCursor is highlighted once
        // prepareCalendarData fills the list.
        calendarAdapter.setSelectedPosition(positionCursor);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(calendarAdapter);


        recyclerView.smoothScrollToPosition(positionCursor);

        prepareCalendarData();


        fab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(PlanovacMainActivity.this, PolozkaActivity.class);
                intent.putExtra("IdDen", IdDen);
                intent.putExtra("Planned", true);
                startActivity(intent);
            }
        });

        //turn off animation
        overridePendingTransition(0, 0);

        // onResume, which always follows onCreate, calls init again, so a fresh start requests the
        // data twice.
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
                // Polling goes on while data is not ready; onDestroy cancels it when the
                // activity ends.
                handler.postDelayed(checkListekListPreparedPlanovac, 100);
            }
        }

    };

    public void init() {
        valuesList = findViewById(R.id.listekListViewPlanovac);

        dny.setIdDen(IdDen);
        dny.getDataForListViewPlanned();
        // The first check runs after 10 ms, giving the load just started above a short head start.
        handler.postDelayed(checkListekListPreparedPlanovac, 10);
    }

    @Override
    protected void onResume() { //when activity is started again
        super.onResume();

        long IdDenCursor = -1L;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            IdDenCursor = extras.getLong("IdDen");
        }
        // The id is re-read from the Intent that started the activity, so init reloads the same
        // day's items when the screen comes back.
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
     * Prepares days for "calendar", displayed at the top.
     *
     */
    private void prepareCalendarData() {

        Date dt = new Date();

        DateConverter dateConverter = new DateConverter();

        DateTime dtOrg = new DateTime(dt);
        // Example: i = 0 is today and i = 9 is nine days ahead, giving ten cards; plusDays handles
        // month and year ends.
        for (int i = 0; i < 10; i++) {
            DateTime dtPlusOne = dtOrg.plusDays(i);

            Den den = dateConverter.createNewDaySafe(dtPlusOne.toDate());

            calendarList.add(den);
        }

        // Needed because the adapter already holds calendarList by reference and was attached to
        // the RecyclerView before these items were added.
        calendarAdapter.notifyDataSetChanged();
    }

}
