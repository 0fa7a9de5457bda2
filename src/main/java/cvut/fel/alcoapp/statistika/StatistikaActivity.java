/*
 * Shows a calendar of stored days and, for a chosen day, compares its planned items with its real
 * ones. load reads every Den, marks each on the calendar with a dot and selects the entry for
 * today. Day clicks go through onDayClickEvent, which shows or hides the detail panel and records
 * selectedDate. calculatePlan then asks planPrekrocen for a status code that sets the status text
 * and colour, and calls realPrekrocen for the second icon row. Both methods rebuild their
 * RecyclerView adapters from that day's Polozky rows. toSebereflexeClick later reads selectedDate
 * to open the evaluation screen for that day.
 */
package cvut.fel.alcoapp.statistika;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;

import cvut.fel.alcoapp.R;
import cvut.fel.alcoapp.db.Den;
import cvut.fel.alcoapp.db.Polozky;
import cvut.fel.alcoapp.jdupit.adapter.CustomAdapter2;
import cvut.fel.alcoapp.jdupit.adapter.IkonkaModelClass;
import cvut.fel.alcoapp.sebereflexe.SebereflexeZhodnoceniActivity;
import cvut.fel.alcoapp.utils.DateConverter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Activity for the statistics screen; the panel below the calendar is only visible while a stored
 * day is selected.
 */
public class StatistikaActivity extends AppCompatActivity {

    CalendarView calendar;
    LinearLayout selectedDay;
    TextView status;
    /**
     * Set to midnight of the clicked stored day, to null when a day without an entry is clicked,
     * and to the current instant at the end of onCreate.
     */
    Date selectedDate;
    /**
     * The same list instance is handed to the calendar in onCreate, so load clears and refills it
     * in place instead of replacing it.
     */
    private List<EventDay> setDays = new ArrayList<>();

    /**
     * Context.getColor(int) exists only from API 23, which is why the NewApi lint warning is
     * suppressed here.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistika);


        // Fixes the orientation so rotating the device does not recreate the activity.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(this.getColor(R.color.colorPrimary)));
        getSupportActionBar().setTitle(R.string.statistika_name);

        selectedDay = findViewById(R.id.statistikaSelectedDay);
        status = findViewById(R.id.statistikaStatusText);

        calendar = findViewById(R.id.statistikaCalendar);
        // The list is still empty at this point; load fills it a few lines later.
        calendar.setEvents(setDays);
        calendar.setOnDayClickListener(this::onDayClickEvent);

        // load may call onDayClickEvent for today, so the views it touches must already be looked
        // up above.
        load();
        // Runs after load, so it replaces any midnight date that load set through onDayClickEvent
        // with the current instant.
        selectedDate = new Date();
    }

    @Override
    protected void onResume(){
        // Reloads on every return to the screen so that days stored elsewhere appear as dots and
        // today's panel is refreshed.
        load();
        super.onResume();
    }

    /**
     * This function will load all days from database and display them correctly on the calendar
     */
    private void load(){
        // Clearing first keeps repeated calls from onResume from adding duplicate events.
        setDays.clear();

        List<Den> days = Den.getAll();
        for (Den den: days) {
            Calendar calDay = Calendar.getInstance();
            calDay.setTime(den.datetime);

            EventDay day = new EventDay(calDay, R.drawable.dot);
            setDays.add(day);

            // Formats both timestamps as year, month and day only, so two moments on the same
            // calendar day compare equal whatever their time.
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
            // Selecting today's entry opens its panel without a click; the EventDay was just
            // added, so the contains check in onDayClickEvent passes.
            if(f.format(den.datetime).equals(f.format(new Date()))) onDayClickEvent(day);
        }
    }

    /**
     * Turns the clicked day into a Date and either opens the detail panel for it or hides the
     * panel.
     */
    private void onDayClickEvent(EventDay eventDay){
        // Calendar.MONTH is zero-based, so 1 is added, for example index 0 becomes 1; the day and
        // month are not zero-padded, which the lenient dd/MM/yyyy parse below still accepts.
        String dateText = eventDay.getCalendar().get(Calendar.DAY_OF_MONTH) + "/" + (eventDay.getCalendar().get(Calendar.MONTH) + 1) + "/" + eventDay.getCalendar().get(Calendar.YEAR);
        Date date = new Date();

        try {
            // Parsing text that has no time yields midnight of that day in the default time zone;
            // if parsing fails, date keeps the current instant set above.
            date = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Only an EventDay found in setDays counts as a stored day; any other click hides the
        // panel and clears selectedDate.
        if(setDays.contains(eventDay)){
            selectedDay.setVisibility(View.VISIBLE);
            this.selectedDate = date;

            // Fills both icon rows and the status text for the clicked day.
            calculatePlan(date);
        }
        else{
            selectedDay.setVisibility(View.GONE);
            this.selectedDate = null;
        }
    }

    /**
     * This function will calculate all planned and real items in one day and display the status of the plan and real.
     * Depending on state of plan vs real it will write text and color to 'status'.
     * @param date For which day the plan will be calculated and displayed
     */
    private void calculatePlan(Date date){

        // Code 1 shows the success text in green, -1 the failure text in red, and any other value
        // the plan-not-set text in the primary text colour.
        int code = planPrekrocen(date);
        if(code == 1) { status.setTextColor(getColor(R.color.goodGreen)); status.setText(R.string.sebereflexe_plan_success);}
        else if (code == -1) { status.setTextColor(Color.RED); status.setText(R.string.statistika_plan_fail);}
        else{status.setTextColor(getColor(R.color.textPrimary)); status.setText(R.string.sebereflexe_plan_not_set);}
        // Fills the second row with the day's real items; the boolean it returns is not read here.
        realPrekrocen(date);

    }

    /**
     * This function will calculate whether real exceeded plan or no
     *
     * @param date
     * @return 1 if the plan was kept, 0 if the day has no items, -1 if real exceeded plan
     */
    private int planPrekrocen(Date date){
        // A new list and adapter are built on each call, so the previous day's icons are dropped
        // when the adapter is replaced.
        ArrayList<IkonkaModelClass> items = new ArrayList<>();
        final CustomAdapter2 adapter = new CustomAdapter2(this, items);
        RecyclerView recyclerView = findViewById(R.id.statistikaPlanned);
        recyclerView.setAdapter(adapter);

        int pivoCount = 0;
        int vinoCount = 0;
        int destilatyCount = 0;
        int nealkoCount = 0;
        int ostatniCount = 0;

        int pivoCountReal = 0;
        int vinoCountReal = 0;
        int destilatyCountReal = 0;
        int nealkoCountReal = 0;
        int ostatniCountReal = 0;

        DateConverter dateConverter = new DateConverter();
        // Loads every item stored under the id of the day record that
        // DateConverter.createNewDaySafe returns for this date.
        List<Polozky> polozkyList = Polozky.getAll(dateConverter.createNewDaySafe(date).getId());

        for (Polozky polozka : polozkyList){
            // Type codes 1, 2, 3, 4 and 6 are summed into separate totals; items of any other type
            // are left out of both the icons and the result.
            if(polozka.isPlanned()){ //Planned
                if (polozka.getType() == 1) pivoCount += polozka.getCount();
                else if (polozka.getType() == 2) vinoCount += polozka.getCount();
                else if (polozka.getType() == 3) destilatyCount += polozka.getCount();
                else if (polozka.getType() == 4) nealkoCount += polozka.getCount();
                else if (polozka.getType() == 6) ostatniCount += polozka.getCount();
            }
            else { //Real
                if (polozka.getType() == 1) pivoCountReal += polozka.getCount();
                else if (polozka.getType() == 2) vinoCountReal += polozka.getCount();
                else if (polozka.getType() == 3) destilatyCountReal += polozka.getCount();
                else if (polozka.getType() == 4) nealkoCountReal += polozka.getCount();
                else if (polozka.getType() == 6) ostatniCountReal += polozka.getCount();
            }
        }

        if(pivoCount>0){
            // The planned amount left after real use, floored at zero, for example planned 3 and
            // real 1 give 2.
            int naplanovane = pivoCount-pivoCountReal;
            if(naplanovane <= 0) naplanovane = 0;
            // Whatever part of the plan was used up, so both loops together add exactly pivoCount
            // icons: planned 3, real 1 gives 2 plus 1; planned 2, real 5 gives 0 plus 2.
            int naplanovaneFail =  pivoCount - naplanovane;
            for(int i = 0; i < naplanovane; i++) {
                items.add(new IkonkaModelClass(R.drawable.beerbig2color, "t"));
                // The adapter already holds the list, so each add must be announced for the
                // RecyclerView to redraw.
                adapter.notifyDataSetChanged();
            }
            for(int i = 0; i < naplanovaneFail; i++) {
                items.add(new IkonkaModelClass(R.drawable.beerbig2color, "t"));
                adapter.notifyDataSetChanged();
            }
        }
        // Same split as for type 1, using the wine icon; types without a plan add no icons even if
        // real items exist.
        if(vinoCount>0) {
            int naplanovane = vinoCount-vinoCountReal;
            if(naplanovane <= 0) naplanovane = 0;
            int naplanovaneFail =  vinoCount - naplanovane;
            for(int i = 0; i < naplanovane; i++) {
                items.add(new IkonkaModelClass(R.drawable.wine2color, "t"));
                adapter.notifyDataSetChanged();
            }
            for(int i = 0; i < naplanovaneFail; i++) {
                items.add(new IkonkaModelClass(R.drawable.wine2color, "t"));
                adapter.notifyDataSetChanged();
            }
        }
        if(destilatyCount>0) {
            int naplanovane = destilatyCount-destilatyCountReal;
            if(naplanovane <= 0) naplanovane = 0;
            int naplanovaneFail =  destilatyCount - naplanovane;
            for(int i = 0; i < naplanovane; i++) {
                items.add(new IkonkaModelClass(R.drawable.panaksmall2color, "t"));
                adapter.notifyDataSetChanged();
            }
            for(int i = 0; i < naplanovaneFail; i++) {
                items.add(new IkonkaModelClass(R.drawable.panaksmall2color, "t"));
                adapter.notifyDataSetChanged();
            }
        }
        if(nealkoCount>0) {
            int naplanovane = nealkoCount-nealkoCountReal;
            if(naplanovane <= 0) naplanovane = 0;
            int naplanovaneFail =  nealkoCount - naplanovane;
            for(int i = 0; i < naplanovane; i++) {
                items.add(new IkonkaModelClass(R.drawable.nealko2color, "t"));
                adapter.notifyDataSetChanged();
            }
            for(int i = 0; i < naplanovaneFail; i++) {
                items.add(new IkonkaModelClass(R.drawable.nealko2color, "t"));
                adapter.notifyDataSetChanged();
            }
        }
        if(ostatniCount>0) {
            int naplanovane = ostatniCount-ostatniCountReal;
            if(naplanovane <= 0) naplanovane = 0;
            int naplanovaneFail =  ostatniCount - naplanovane;
            for(int i = 0; i < naplanovane; i++) {
                items.add(new IkonkaModelClass(R.drawable.other2color, "t"));
                adapter.notifyDataSetChanged();
            }
            for(int i = 0; i < naplanovaneFail; i++) {
                items.add(new IkonkaModelClass(R.drawable.other2color, "t"));
                adapter.notifyDataSetChanged();
            }
        }
        // A single empty icon keeps the row visible when no type had a plan.
        if(items.isEmpty()){
            items.add(new IkonkaModelClass(R.drawable.empty, "t"));
            adapter.notifyDataSetChanged();
        }


        // Every type must stay within its plan; a type with no plan but one real item already
        // fails here and returns -1.
        if (pivoCountReal <= pivoCount && vinoCountReal <= vinoCount && destilatyCountReal <= destilatyCount && nealkoCountReal <= nealkoCount && ostatniCountReal <= ostatniCount){
            // The ten totals can only all be zero when the day has no counted items, which is
            // reported as 0 rather than success.
            if (!(pivoCountReal+pivoCount+vinoCountReal+vinoCount+destilatyCountReal+destilatyCount+nealkoCountReal+nealkoCount+ostatniCountReal+ostatniCount == 0)){
                return 1; // Do not exceeded + real AND plan has any items
            }
            else {
                return 0; // Plan is empty
            }
        }
        else{return -1;} // Exceeded the plan
    }

    /**
     * Builds the real-items row using the same icon logic as planPrekrocen but with the roles
     * swapped: the *Count totals collect non-planned items and the *CountReal totals collect
     * planned ones.
     */
    private boolean realPrekrocen(Date date){
        ArrayList<IkonkaModelClass> items = new ArrayList<>();
        final CustomAdapter2 adapter = new CustomAdapter2(this, items);
        RecyclerView recyclerView = findViewById(R.id.statistikaReal);
        recyclerView.setAdapter(adapter);


        // These totals hold real amounts here, so each type adds as many icons as its real count,
        // for example real 4 and planned 1 give 3 plus 1.
        int pivoCount = 0;
        int vinoCount = 0;
        int destilatyCount = 0;
        int nealkoCount = 0;
        int ostatniCount = 0;

        // These totals hold planned amounts here, the reverse of planPrekrocen.
        int pivoCountReal = 0;
        int vinoCountReal = 0;
        int destilatyCountReal = 0;
        int nealkoCountReal = 0;
        int ostatniCountReal = 0;

        DateConverter dateConverter = new DateConverter();
        List<Polozky> polozkyList = Polozky.getAll(dateConverter.createNewDaySafe(date).getId());

        for (Polozky polozka : polozkyList){
            // Non-planned items go into the *Count totals that decide how many icons each type
            // gets.
            if(!polozka.isPlanned()){ //Real
                if (polozka.getType() == 1) pivoCount += polozka.getCount();
                else if (polozka.getType() == 2) vinoCount += polozka.getCount();
                else if (polozka.getType() == 3) destilatyCount += polozka.getCount();
                else if (polozka.getType() == 4) nealkoCount += polozka.getCount();
                else if (polozka.getType() == 6) ostatniCount += polozka.getCount();
            }
            else { //Planned
                if (polozka.getType() == 1) pivoCountReal += polozka.getCount();
                else if (polozka.getType() == 2) vinoCountReal += polozka.getCount();
                else if (polozka.getType() == 3) destilatyCountReal += polozka.getCount();
                else if (polozka.getType() == 4) nealkoCountReal += polozka.getCount();
                else if (polozka.getType() == 6) ostatniCountReal += polozka.getCount();
            }
        }

        if(pivoCount>0){
            int naplanovane = pivoCount-pivoCountReal;
            if(naplanovane <= 0) naplanovane = 0;
            int naplanovaneFail =  pivoCount - naplanovane;
            for(int i = 0; i < naplanovane; i++) {
                items.add(new IkonkaModelClass(R.drawable.beerbig2color, "t"));
                adapter.notifyDataSetChanged();
            }
            for(int i = 0; i < naplanovaneFail; i++) {
                items.add(new IkonkaModelClass(R.drawable.beerbig2color, "t"));
                adapter.notifyDataSetChanged();
            }
        }
        if(vinoCount>0) {
            int naplanovane = vinoCount-vinoCountReal;
            if(naplanovane <= 0) naplanovane = 0;
            int naplanovaneFail =  vinoCount - naplanovane;
            for(int i = 0; i < naplanovane; i++) {
                items.add(new IkonkaModelClass(R.drawable.wine2color, "t"));
                adapter.notifyDataSetChanged();
            }
            for(int i = 0; i < naplanovaneFail; i++) {
                items.add(new IkonkaModelClass(R.drawable.wine2color, "t"));
                adapter.notifyDataSetChanged();
            }
        }
        if(destilatyCount>0) {
            int naplanovane = destilatyCount-destilatyCountReal;
            if(naplanovane <= 0) naplanovane = 0;
            int naplanovaneFail =  destilatyCount - naplanovane;
            for(int i = 0; i < naplanovane; i++) {
                items.add(new IkonkaModelClass(R.drawable.panaksmall2color, "t"));
                adapter.notifyDataSetChanged();
            }
            for(int i = 0; i < naplanovaneFail; i++) {
                items.add(new IkonkaModelClass(R.drawable.panaksmall2color, "t"));
                adapter.notifyDataSetChanged();
            }
        }
        if(nealkoCount>0) {
            int naplanovane = nealkoCount-nealkoCountReal;
            if(naplanovane <= 0) naplanovane = 0;
            int naplanovaneFail =  nealkoCount - naplanovane;
            for(int i = 0; i < naplanovane; i++) {
                items.add(new IkonkaModelClass(R.drawable.nealko2color, "t"));
                adapter.notifyDataSetChanged();
            }
            for(int i = 0; i < naplanovaneFail; i++) {
                items.add(new IkonkaModelClass(R.drawable.nealko2color, "t"));
                adapter.notifyDataSetChanged();
            }
        }
        if(ostatniCount>0) {
            int naplanovane = ostatniCount-ostatniCountReal;
            if(naplanovane <= 0) naplanovane = 0;
            int naplanovaneFail =  ostatniCount - naplanovane;
            for(int i = 0; i < naplanovane; i++) {
                items.add(new IkonkaModelClass(R.drawable.other2color, "t"));
                adapter.notifyDataSetChanged();
            }
            for(int i = 0; i < naplanovaneFail; i++) {
                items.add(new IkonkaModelClass(R.drawable.other2color, "t"));
                adapter.notifyDataSetChanged();
            }
        }
        // Shows the empty icon when the day has no real items of a counted type.
        if(items.isEmpty()){
            items.add(new IkonkaModelClass(R.drawable.empty, "t"));
            adapter.notifyDataSetChanged();
        }

        // Given the swapped roles, this is true when some type's planned total is larger than its
        // real total.
        return pivoCountReal > pivoCount || vinoCountReal > vinoCount || destilatyCountReal > destilatyCount || nealkoCountReal > nealkoCount || ostatniCountReal > ostatniCount;
    }

    /**
     * Public and taking a View so it can be used as a button click handler.
     */
    public void toSebereflexeClick(View view){
        Intent zhodnoceniIntent = new Intent(this, SebereflexeZhodnoceniActivity.class);
        // The evaluation screen receives the Den id under the key IdDen; selectedDate comes from
        // the last day click or from onCreate.
        zhodnoceniIntent.putExtra("IdDen", Den.chooseDayByDate(selectedDate).getId()); // TODO : Add check that chosen day is not null
        startActivity(zhodnoceniIntent);
    }
}
