/*
 * Shows one day's records: it reads the day id from the launching intent, fills a ListView from
 * DenList once that reports its data ready, and puts the day name, date and total spending in the
 * toolbar. init runs in onCreate and again in every onResume, so the list, title and plan text are
 * rebuilt each time the screen comes back to the front. onResume also calls alertPlan, which
 * compares planned and unplanned item counts per category, draws a row of icons in a horizontal
 * RecyclerView and warns with a dialog when a plan is exceeded. The floating button opens
 * PolozkaActivity for the same day with Planned set to false.
 */
package cvut.fel.alcoapp.jdupit;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cvut.fel.alcoapp.R;
import cvut.fel.alcoapp.db.Den;
import cvut.fel.alcoapp.db.Polozky;
import cvut.fel.alcoapp.jdupit.adapter.CustomAdapter;
import cvut.fel.alcoapp.jdupit.adapter.DenList;
import cvut.fel.alcoapp.jdupit.adapter.DenListAdapter;
import cvut.fel.alcoapp.jdupit.adapter.IkonkaModelClass;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

public class JduPitMainActivity extends AppCompatActivity {

    private ListView valuesList;
    /**
     * DenList is configured with the day id in init and then polled through
     * checkListekListPrepared until isPrepared returns true.
     */
    private DenList dny = new DenList();
    private Handler handler = new Handler();
    /**
     * Static, so the last built list is shared by every instance of this activity and outlives any
     * one of them.
     */
    private static List<DenList> list;
    /**
     * Stays -1 only when the intent has no extras at all. If extras exist but lack "IdDen",
     * Bundle.getLong returns 0 instead.
     */
    private long IdDen=-1;
    private FloatingActionButton fab;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_jdu_pit);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));

        fab = findViewById(R.id.fabMenu);
        Bundle extras = getIntent().getExtras();
        long IdDenCursor = -1;
        if (extras != null) {
            IdDenCursor = extras.getLong("IdDen");
        }

        IdDen = IdDenCursor;

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                Intent intent = new Intent(JduPitMainActivity.this,PolozkaActivity.class);
                intent.putExtra("IdDen",IdDen);
                // Planned is false because items added from this screen are consumption records,
                // not plan entries.
                intent.putExtra("Planned",false);
                startActivity(intent);

            }
        });
        init();
    }

    /**
     * inicializace proměnných
     */
    public void init(){
        valuesList = findViewById(R.id.listekListView);

        dny.setIdDen(IdDen);
        dny.getDataForListView();
        // The first readiness check runs after 10 ms, and later retries are spaced 100 ms apart.
        // The ListView adapter is set only after DenList reports ready.
        handler.postDelayed(checkListekListPrepared,10);

        toolbarTitleChange();
        printPlan();

    }

    /**
     * zmena titulku Toolbaru
     */
    public void toolbarTitleChange(){
        Den den = Den.load(Den.class,IdDen);

        if(den!=null) {
            LocalDate dateTime = new LocalDate(den.getDatetime());

            getSupportActionBar().setTitle(getDayOfWeek(dateTime));
            // The subtitle string is formatted with the day's total from Den.getPrice using
            // Locale.ROOT, so the number format does not depend on the device locale.
            getSupportActionBar().setSubtitle(String.format(Locale.ROOT,getResources().getString(R.string.listekUtrata_title),Den.getPrice(IdDen)));
        }
    }//end toolbarTitleChange

    /**
     * funkce pro získání názvu dne a datum v textové formě
     * @param dateTime datum v LocalDate podobe
     * @return nazev dne a datum jako String
     */
    public String getDayOfWeek(LocalDate dateTime){
        String day ="";

        // Joda-Time numbers the weekdays Monday through Sunday, so every value has a case and day
        // is never left empty for a valid date.
        switch (dateTime.getDayOfWeek()){
            case DateTimeConstants.MONDAY:
                day = "Pondělí";
                break;
            case DateTimeConstants.TUESDAY:
                day = "Úterý";
                break;
            case DateTimeConstants.WEDNESDAY:
                day = "Středa";
                break;
            case DateTimeConstants.THURSDAY:
                day = "Čtvrtek";
                break;
            case DateTimeConstants.FRIDAY:
                day = "Pátek";
                break;
            case DateTimeConstants.SATURDAY:
                day = "Sobota";
                break;
            case DateTimeConstants.SUNDAY:
                day = "Neděle";
                break;
        }

        // Day and month are not zero-padded, so the second day of the first month prints as 2.1.
        // followed by the year.
        final String dayOfWeek = day + " " + dateTime.getDayOfMonth()+"."
                +dateTime.getMonthOfYear()+"."+dateTime.getYear();
        return dayOfWeek;
    }//end getDayOfWeek

    //když mainActivity na front po přidání položky a podobně
    @Override
    protected void onResume() {
        super.onResume();
        long IdDenCursor = -1;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            IdDenCursor = extras.getLong("IdDen");
        }

        // The day id is re-read from the intent that started the activity. A later intent
        // delivered to the same instance does not change it unless setIntent is called.
        IdDen = IdDenCursor;

        // On first start onCreate and onResume both run, so init executes twice and schedules two
        // readiness checks.
        init();

        alertPlan();
    }

    @Override
    protected void onDestroy() {
        // Removing the pending callback stops the retry loop from touching the ListView after the
        // activity is gone.
        handler.removeCallbacks(checkListekListPrepared);
        super.onDestroy();
    }

    /**
     * Opakovaná kontrola připravenosti dat dne, poté naplnění listview
     */
    public Runnable checkListekListPrepared = new Runnable() {
       @Override
        public void run() {
            if(dny.isPrepared()){
                // The data is fetched once more after readiness is reported, and the resulting
                // list replaces the adapter each time the check succeeds.
                dny.getDataForListView();
                list = dny.getList();
                DenListAdapter adapter = new DenListAdapter(list);
                valuesList.setAdapter(adapter);
            }
            else {
                // Retries every 100 ms with no limit, as long as the data is not prepared and the
                // activity is not destroyed.
                handler.postDelayed(checkListekListPrepared, 100);
            }
        }
    };

    /**
     * Generovaní náhodnýho tipu při kliknutí
     * @param view
     */
    public void onClickCoachIcon(View view){
        TextView coachText = findViewById(R.id.coachText1);
        String[] tipsArr = getResources().getStringArray(R.array.tips_array);

        Random r = new Random();
        // nextInt requires a positive bound, so tips_array must have at least one entry or this
        // throws.
        int idx = r.nextInt(tipsArr.length);
        String random = tipsArr[idx];

        coachText.setText(random);
    }

    /**
     * výpis plánu s TextView
     */
    public void printPlan(){
        TextView textView = findViewById(R.id.planned_text);
        String my_text = "Můj plán: ";
        int pivoCount = 0;
        int vinoCount = 0;
        int destilatyCount = 0;
        int nealkoCount = 0;
        int jidloCount = 0;
        int ostatniCount = 0;

        // Only planned items are counted here, by type: 1 beer, 2 wine, 3 spirits, 4
        // non-alcoholic, 5 food and 6 other. Any other type value is ignored.
        List<Polozky> polozkyList = Polozky.getAll(IdDen);
        for(Polozky polozka : polozkyList){
            if(polozka.isPlanned()) {
                if(polozka.getType()==1)
                    pivoCount += polozka.getCount();
                else if(polozka.getType()==2)
                    vinoCount += polozka.getCount();
                else if(polozka.getType()==3)
                    destilatyCount += polozka.getCount();
                else if(polozka.getType()==4)
                    nealkoCount += polozka.getCount();
                else if(polozka.getType()==5)
                    jidloCount += polozka.getCount();
                else if(polozka.getType()==6)
                    ostatniCount += polozka.getCount();
            }
        }
        if(pivoCount>0){
            my_text += "Pivo "+pivoCount+"x, ";
        }
        if(vinoCount>0){
            my_text += "Víno "+vinoCount+"x, ";
        }
        if(destilatyCount>0){
            my_text += "Destiláty "+destilatyCount+"x, ";
        }
        if(nealkoCount>0){
            my_text += "Nealko "+nealkoCount+"x, ";
        }
        if(jidloCount>0){
            my_text += "Jídlo "+jidloCount+"x, ";
        }
        if(ostatniCount>0){
            my_text += "Ostatní "+ostatniCount+"x, ";
        }
        // If no category added text, my_text is still exactly the prefix, and this check compares
        // against it to select the abstinence wording.
        if(my_text.equals("Můj plán: "))
            my_text += "abstinence";
        else
            my_text = "Můj plán: ";
        textView.setText(my_text);
    }

    /**
     * Výpis ikonek v plánovacím RecyclerView a nastavení hlášek v případě přečasného překročení plánu s TextView
     */
    public void alertPlan(){
        TextView textView = findViewById(R.id.planned_text);

        // planPrekrocen also fills the icon row, so it has to run even when no dialog follows.
        if(planPrekrocen()){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Pozor, právě jsi překročil svůj plán!")
                    .setTitle("Překročen denní plán");
            // The listener is empty. The dialog still closes on OK because AlertDialog buttons
            // dismiss it by default.
            builder.setPositiveButton(R.string.main_info_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // User clicked OK button
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
        else{
            // When the plan is not exceeded the plan text background is reset to white, so any
            // highlight set elsewhere is cleared.
            textView.setBackgroundResource(R.color.white);
        }
    }

    /**
     * Funkce pro kontrolu plánu
     * @return pokud je plán překročen tak true, pokud není překročen tak false
     */
    private boolean planPrekrocen(){
        // A new adapter and layout manager replace the RecyclerView's previous ones on every call,
        // so the icon row is rebuilt from scratch each time.
        ArrayList<IkonkaModelClass> items = new ArrayList<>();
        CustomAdapter customAdapter = new CustomAdapter(this,items);
        RecyclerView ikonkyList = findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        ikonkyList.setLayoutManager(linearLayoutManager);
        ikonkyList.setAdapter(customAdapter);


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

        // Each item is counted as planned or as real consumption by its type. Type 5, food, is not
        // counted here, so food never adds icons or triggers the warning.
        List<Polozky> polozkyList = Polozky.getAll(IdDen);
        for(Polozky polozka : polozkyList){
            if(polozka.isPlanned()) {
                if(polozka.getType()==1)
                    pivoCount += polozka.getCount();
                else if(polozka.getType()==2)
                    vinoCount += polozka.getCount();
                else if(polozka.getType()==3)
                    destilatyCount += polozka.getCount();
                else if(polozka.getType()==4)
                    nealkoCount += polozka.getCount();
                else if(polozka.getType()==6)
                    ostatniCount += polozka.getCount();
            }
            else {
                if(polozka.getType()==1)
                    pivoCountReal += polozka.getCount();
                else if(polozka.getType()==2)
                    vinoCountReal += polozka.getCount();
                else if(polozka.getType()==3)
                    destilatyCountReal += polozka.getCount();
                else if(polozka.getType()==4)
                    nealkoCountReal += polozka.getCount();
                else if(polozka.getType()==6)
                    ostatniCountReal += polozka.getCount();
            }
        }
        if(pivoCount>0){
            // Icons marked "t" show plan still left and "f" show plan already used. With 3 beers
            // planned and 1 drunk you get 2 "t" and 1 "f". With 5 drunk the left count is clamped
            // to 0, giving 0 "t" and 3 "f". The total icons always equal the planned count.
            int naplanovane = pivoCount-pivoCountReal;
            if(naplanovane<=0) naplanovane = 0;
            int naplanovaneFail = pivoCount-naplanovane;
            for(int i=0;i<naplanovane;i++){
                items.add(new IkonkaModelClass(R.drawable.beerbig2color,"t"));
                customAdapter.notifyDataSetChanged();
            }
            for(int i=0;i<naplanovaneFail;i++){
                items.add(new IkonkaModelClass(R.drawable.beerbig2color,"f"));
                customAdapter.notifyDataSetChanged();
            }
        }
        if(vinoCount>0){
            int naplanovane = vinoCount-vinoCountReal;
            if(naplanovane<=0) naplanovane = 0;
            int naplanovaneFail = vinoCount-naplanovane;
            for(int i=0;i<naplanovane;i++){
                items.add(new IkonkaModelClass(R.drawable.wine2color,"t"));
                customAdapter.notifyDataSetChanged();
            }
            for(int i=0;i<naplanovaneFail;i++){
                items.add(new IkonkaModelClass(R.drawable.wine2color,"f"));
                customAdapter.notifyDataSetChanged();
            }
        }
        if(destilatyCount>0){
            int naplanovane = destilatyCount-destilatyCountReal;
            if(naplanovane<=0) naplanovane = 0;
            int naplanovaneFail = destilatyCount-naplanovane;
            for(int i=0;i<naplanovane;i++){
                items.add(new IkonkaModelClass(R.drawable.panaksmall2color,"t"));
                customAdapter.notifyDataSetChanged();
            }
            for(int i=0;i<naplanovaneFail;i++){
                items.add(new IkonkaModelClass(R.drawable.panaksmall2color,"f"));
                customAdapter.notifyDataSetChanged();
            }
        }
        if(nealkoCount>0){
            int naplanovane = nealkoCount-nealkoCountReal;
            if(naplanovane<=0) naplanovane = 0;
            int naplanovaneFail = nealkoCount-naplanovane;
            for(int i=0;i<naplanovane;i++){
                items.add(new IkonkaModelClass(R.drawable.nealko2color,"t"));
                customAdapter.notifyDataSetChanged();
            }
            for(int i=0;i<naplanovaneFail;i++){
                items.add(new IkonkaModelClass(R.drawable.nealko2color,"f"));
                customAdapter.notifyDataSetChanged();
            }
        }
        if(ostatniCount>0){
            int naplanovane = ostatniCount-ostatniCountReal;
            if(naplanovane<=0) naplanovane = 0;
            int naplanovaneFail = ostatniCount-naplanovane;
            for(int i=0;i<naplanovane;i++){
                items.add(new IkonkaModelClass(R.drawable.other2color,"t"));
                customAdapter.notifyDataSetChanged();
            }
            for(int i=0;i<naplanovaneFail;i++){
                items.add(new IkonkaModelClass(R.drawable.other2color,"f"));
                customAdapter.notifyDataSetChanged();
            }
        }
        // A single "nothing" icon is shown when no category has a planned count, so the row is
        // never empty.
        if(items.isEmpty()){
            items.add(new IkonkaModelClass(R.drawable.nothing,"t"));
            customAdapter.notifyDataSetChanged();
        }

        // Any category whose real count exceeds its planned count counts as exceeded, including
        // one with nothing planned. For example, one unplanned wine with no wine planned returns
        // true even though no wine icons were drawn.
        return pivoCountReal > pivoCount || vinoCountReal > vinoCount || destilatyCountReal > destilatyCount
                || nealkoCountReal > nealkoCount || ostatniCountReal > ostatniCount;
    }
}
