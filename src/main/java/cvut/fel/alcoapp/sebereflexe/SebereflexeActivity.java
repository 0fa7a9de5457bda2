/*
 * Builds today's summary screen from the day's stored entries. onCreate calls planPrekrocen, which
 * reads today's Polozky, sums planned and non-planned counts per drink type, and fills the first
 * RecyclerView with the planned servings as icons. It also returns a code that picks the status
 * text, colour and picture. realPrekrocen then reads the same entries again and fills the second
 * RecyclerView with the actually recorded servings. Each method builds its own list and adapter,
 * so they share no state. reviewOnClick opens SebereflexeZhodnoceniActivity with the id that
 * Den.chooseDayByDate gives for the current date.
 */
package cvut.fel.alcoapp.sebereflexe;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import cvut.fel.alcoapp.R;
import cvut.fel.alcoapp.db.Den;
import cvut.fel.alcoapp.db.Polozky;
import cvut.fel.alcoapp.jdupit.adapter.CustomAdapter2;
import cvut.fel.alcoapp.jdupit.adapter.IkonkaModelClass;
import cvut.fel.alcoapp.utils.DateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Displays a screen with a summary of the current day.
 *
 * Shows the number of planned and actual servings and if the plan was exceeded.
 * Allows the user to enter a self-reflection for the day
 *
 */
public class SebereflexeActivity extends AppCompatActivity {

    /**
     * setContentView must run before any findViewById below. planPrekrocen fills the first
     * recycler view and returns the code used for the status views, while realPrekrocen fills the
     * second; neither uses the other's result.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sebereflexe);

        // Lock the screen orientation (ignore the sensor)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        //actionbar
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getColor(R.color.colorPrimary)));
        getSupportActionBar().setTitle(R.string.sebereflexe_name);

        TextView statusText = findViewById(R.id.completed_text_sebereflexe);
        ImageView statusImage = findViewById(R.id.image_sebereflexe);

        // The code is 1 when something was planned or recorded and no drink type's actual total
        // exceeds its plan. It is -1 when any type's actual total is larger than its planned
        // total, and 0 when all ten totals are zero. For example, 2 planned beers and 3 drunk give
        // -1, while 2 planned and 1 drunk give 1.
        int code = planPrekrocen();
        if(code  == 1) {
            statusText.setTextColor(getColor(R.color.goodGreen));
            statusText.setText(R.string.sebereflexe_plan_success);
            statusImage.setImageResource(R.drawable.smile);
        }
        else if (code == -1) {
            statusText.setTextColor(Color.RED);
            statusText.setText(R.string.sebereflexe_plan_fail);
            statusImage.setImageResource(R.drawable.smutek);
        }
        else {
            // Code 0 means nothing was planned and nothing recorded today, so the neutral text
            // colour and the sleepy picture are used.
            statusText.setTextColor(getColor(R.color.textPrimary));
            statusText.setText(R.string.sebereflexe_plan_not_set);
            statusImage.setImageResource(R.drawable.sleepy);
        }

        // Fills the second list with the servings actually recorded today.
        realPrekrocen();
    }

    /**
     * Sums today's entries per drink type, shows the planned servings as icons in the first
     * recycler view and returns the -1, 0 or 1 code used by onCreate. Only type codes 1, 2, 3, 4
     * and 6 are counted; entries of any other type affect neither the icons nor the result.
     */
    private int planPrekrocen(){
        ArrayList<IkonkaModelClass> items = new ArrayList<>();
        // The adapter is attached before any item is added, so each add below is followed by
        // notifyDataSetChanged to make the view redraw.
        CustomAdapter2 adapter = new CustomAdapter2(this, items);
        RecyclerView recyclerView = findViewById(R.id.recycler_view_sebereflexe);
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

        // We get all the entries of today's date
        List<Polozky> polozkyList = Polozky.getAll(dateConverter.createNewDaySafe(new Date()).getId());

        for(Polozky polozka: polozkyList) {

            // Entries from the planning tab are counted separately from the actual ones
            if(polozka.isPlanned()) {
                // Type 1 feeds pivoCount (drawn with beerbig2color), 2 feeds vinoCount, 3 feeds
                // destilatyCount, 4 feeds nealkoCount and 6 feeds ostatniCount; there is no branch
                // for any other code.
                if (polozka.getType() == 1) {
                    pivoCount += polozka.getCount();
                } else if (polozka.getType() == 2) {
                    vinoCount += polozka.getCount();
                } else if (polozka.getType() == 3) {
                    destilatyCount += polozka.getCount();
                } else if (polozka.getType() == 4) {
                    nealkoCount += polozka.getCount();
                } else if (polozka.getType() == 6) {
                    ostatniCount += polozka.getCount();
                }

            }else {
                if (polozka.getType() == 1) {
                    pivoCountReal += polozka.getCount();
                } else if (polozka.getType() == 2) {
                    vinoCountReal += polozka.getCount();
                } else if (polozka.getType() == 3) {
                    destilatyCountReal += polozka.getCount();
                } else if (polozka.getType() == 4) {
                    nealkoCountReal += polozka.getCount();
                } else if (polozka.getType() == 6) {
                    ostatniCountReal += polozka.getCount();
                }
            }
        }

        // A type gets icons here only when something of it was planned. If only actual servings
        // exist, its row stays empty, but those servings still drive the result to -1.
        if(pivoCount > 0) {

            // Calculate the difference between the planned and actual servings
            int naplanovane = pivoCount - pivoCountReal;

            // Below, the planned and the consumed servings
            // of each of the beverages are represented
            if (naplanovane <= 0) naplanovane = 0;
            // naplanovane is the unconsumed part of the plan clamped at zero, and naplanovaneFail
            // is the consumed part. With a non-negative actual total the two loops together add
            // exactly pivoCount icons: 3 planned and 1 drunk gives 2 + 1 = 3, and 2 planned and 5
            // drunk gives 0 + 2 = 2.
            int naplanovaneFail = pivoCount - naplanovane;
            for(int i = 0; i < naplanovane; i++) {
                items.add(new IkonkaModelClass(R.drawable.beerbig2color, "t"));
                adapter.notifyDataSetChanged();
            }
            for(int i = 0; i < naplanovaneFail; i++) {
                items.add(new IkonkaModelClass(R.drawable.beerbig2color, "t"));
                adapter.notifyDataSetChanged();
            }
        }
        // Wine, the small-glass type and the other type repeat the same clamp-and-split steps as
        // beer, each with its own drawable.
        if(vinoCount > 0) {
            int naplanovane = vinoCount - vinoCountReal;
            if (naplanovane <= 0) naplanovane = 0;
            int naplanovaneFail = vinoCount - naplanovane;
            for(int i = 0; i < naplanovane; i++) {
                items.add(new IkonkaModelClass(R.drawable.wine2color, "t"));
                adapter.notifyDataSetChanged();
            }
            for(int i = 0; i < naplanovaneFail; i++) {
                items.add(new IkonkaModelClass(R.drawable.wine2color, "t"));
                adapter.notifyDataSetChanged();
            }
        }
        if(destilatyCount > 0) {
            int naplanovane = destilatyCount - destilatyCountReal;
            if (naplanovane <= 0) naplanovane = 0;
            int naplanovaneFail = destilatyCount - naplanovane;
            for(int i = 0; i < naplanovane; i++) {
                items.add(new IkonkaModelClass(R.drawable.panaksmall2color, "t"));
                adapter.notifyDataSetChanged();
            }
            for(int i = 0; i < naplanovaneFail; i++) {
                items.add(new IkonkaModelClass(R.drawable.panaksmall2color, "t"));
                adapter.notifyDataSetChanged();
            }
        }
        if(nealkoCount > 0) {
            int naplanovane = nealkoCount - nealkoCountReal;
            if (naplanovane <= 0) naplanovane = 0;
            int naplanovaneFail = nealkoCount - naplanovane;
            for(int i = 0; i < naplanovane; i++) {
                items.add(new IkonkaModelClass(R.drawable.nealko2color, "t"));
                adapter.notifyDataSetChanged();
            }
            for(int i = 0; i < naplanovaneFail; i++) {
                items.add(new IkonkaModelClass(R.drawable.nealko2color, "t"));
                adapter.notifyDataSetChanged();
            }
        }
        if(ostatniCount > 0) {
            int naplanovane = ostatniCount - ostatniCountReal;
            if (naplanovane <= 0) naplanovane = 0;
            int naplanovaneFail = ostatniCount - naplanovane;
            for(int i = 0; i < naplanovane; i++) {
                items.add(new IkonkaModelClass(R.drawable.other2color, "t"));
                adapter.notifyDataSetChanged();
            }
            for(int i = 0; i < naplanovaneFail; i++) {
                items.add(new IkonkaModelClass(R.drawable.other2color, "t"));
                adapter.notifyDataSetChanged();
            }
        }
        // The placeholder appears when no type had a planned serving, so the list is not left
        // blank even if actual servings exist.
        if(items.isEmpty()) {
            items.add(new IkonkaModelClass(R.drawable.empty, "t"));
            adapter.notifyDataSetChanged();

        }

        // The exceed check runs first, so one type over its plan yields -1 even when all others
        // are within plan. A type with nothing planned counts as exceeded as soon as one actual
        // serving is recorded (0 planned, 1 drunk). The all-zero sum is tested for 0 only after
        // that.
        if(pivoCountReal > pivoCount ||
                vinoCountReal > vinoCount ||
                destilatyCountReal > destilatyCount ||
                nealkoCountReal > nealkoCount ||
                ostatniCountReal > ostatniCount) return -1;
        else if (pivoCountReal + pivoCount + vinoCountReal + vinoCount + destilatyCountReal + destilatyCount +
                nealkoCountReal + nealkoCount + ostatniCountReal + ostatniCount == 0) return 0;
        else return 1;
    }

    /**
     * Mirrors planPrekrocen with the roles swapped: here the *Count variables collect non-planned
     * entries and the *CountReal variables collect planned ones, so the second list shows one icon
     * per actually recorded serving. Returns true when any type's planned total is larger than its
     * actual total.
     */
    private boolean realPrekrocen(){
        ArrayList<IkonkaModelClass> items = new ArrayList<>();
        CustomAdapter2 adapter = new CustomAdapter2(this, items);
        RecyclerView recyclerView = findViewById(R.id.recycler_view_sebereflexe_second);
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

        // We get all the entries of today's date
        List<Polozky> polozkyList = Polozky.getAll(dateConverter.createNewDaySafe(new Date()).getId());

        for(Polozky polozka: polozkyList) {

            // Entries from the planning tab are counted separately from the actual ones
            if(!polozka.isPlanned()) {
                if(polozka.getType() == 1) {
                    pivoCount += polozka.getCount();
                }
                else if(polozka.getType() == 2) {
                    vinoCount += polozka.getCount();
                }
                else if(polozka.getType() == 3) {
                    destilatyCount += polozka.getCount();
                }
                else if(polozka.getType() == 4) {
                    nealkoCount += polozka.getCount();
                }
                else if(polozka.getType() == 6) {
                    ostatniCount += polozka.getCount();
                }
            }
            else {
                if(polozka.getType() == 1) {
                    pivoCountReal += polozka.getCount();
                }
                else if(polozka.getType() == 2) {
                    vinoCountReal += polozka.getCount();
                }
                else if(polozka.getType() == 3) {
                    destilatyCountReal += polozka.getCount();
                }
                else if(polozka.getType() == 4) {
                    nealkoCountReal += polozka.getCount();
                }
                else if(polozka.getType() == 6) {
                    ostatniCountReal += polozka.getCount();
                }
            }
        }

        if(pivoCount > 0) {
            int naplanovane = pivoCount - pivoCountReal;
            if (naplanovane <= 0) naplanovane = 0;
            // naplanovane is the part of the actual servings above plan, clamped at zero, and
            // naplanovaneFail is the rest. Drinking 4 against a plan of 3 gives 1 + 3 = 4 icons;
            // drinking 2 against a plan of 5 gives 0 + 2.
            int naplanovaneFail = pivoCount - naplanovane;
            for(int i = 0; i < naplanovane; i++) {
                items.add(new IkonkaModelClass(R.drawable.beerbig2color, "t"));
                adapter.notifyDataSetChanged();
            }
            for(int i = 0; i < naplanovaneFail; i++) {
                items.add(new IkonkaModelClass(R.drawable.beerbig2color, "t"));
                adapter.notifyDataSetChanged();
            }
        }
        if(vinoCount > 0) {
            int naplanovane = vinoCount - vinoCountReal;
            if (naplanovane <= 0) naplanovane = 0;
            int naplanovaneFail = vinoCount - naplanovane;
            for(int i = 0; i < naplanovane; i++) {
                items.add(new IkonkaModelClass(R.drawable.wine2color, "t"));
                adapter.notifyDataSetChanged();
            }
            for(int i = 0; i < naplanovaneFail; i++) {
                items.add(new IkonkaModelClass(R.drawable.wine2color, "t"));
                adapter.notifyDataSetChanged();
            }
        }
        if(destilatyCount > 0) {
            int naplanovane = destilatyCount - destilatyCountReal;
            if (naplanovane <= 0) naplanovane = 0;
            int naplanovaneFail = destilatyCount - naplanovane;
            for(int i = 0; i < naplanovane; i++) {
                items.add(new IkonkaModelClass(R.drawable.panaksmall2color, "t"));
                adapter.notifyDataSetChanged();
            }
            for(int i = 0; i < naplanovaneFail; i++) {
                items.add(new IkonkaModelClass(R.drawable.panaksmall2color, "t"));
                adapter.notifyDataSetChanged();
            }
        }
        if(nealkoCount > 0) {
            int naplanovane = nealkoCount - nealkoCountReal;
            if (naplanovane <= 0) naplanovane = 0;
            int naplanovaneFail = nealkoCount - naplanovane;
            for(int i = 0; i < naplanovane; i++) {
                items.add(new IkonkaModelClass(R.drawable.nealko2color, "t"));
                adapter.notifyDataSetChanged();
            }
            for(int i = 0; i < naplanovaneFail; i++) {
                items.add(new IkonkaModelClass(R.drawable.nealko2color, "t"));
                adapter.notifyDataSetChanged();
            }
        }
        if(ostatniCount > 0) {
            int naplanovane = ostatniCount - ostatniCountReal;
            if (naplanovane <= 0) naplanovane = 0;
            int naplanovaneFail = ostatniCount - naplanovane;
            for(int i = 0; i < naplanovane; i++) {
                items.add(new IkonkaModelClass(R.drawable.other2color, "t"));
                adapter.notifyDataSetChanged();
            }
            for(int i = 0; i < naplanovaneFail; i++) {
                items.add(new IkonkaModelClass(R.drawable.other2color, "t"));
                adapter.notifyDataSetChanged();
            }
        }
        // The placeholder appears when nothing of types 1, 2, 3, 4 or 6 was actually recorded.
        if(items.isEmpty()) {
            items.add(new IkonkaModelClass(R.drawable.empty, "t"));
            adapter.notifyDataSetChanged();

        }
        // With 3 beers planned and 1 drunk, pivoCountReal is 3, which is greater than pivoCount 1,
        // so the result is true.
        return (pivoCountReal > pivoCount ||
                vinoCountReal > vinoCount ||
                destilatyCountReal > destilatyCount ||
                nealkoCountReal > nealkoCount ||
                ostatniCountReal > ostatniCount);
    }

    /**
     * Redirects the user to a new activity
     *
     * @param view current view at the time of calling the function
     */
    public void reviewOnClick(View view) {
        // The receiving screen reads this extra with getLong under the same "IdDen" key, so the
        // two key strings must match.
        Intent zhodnoceniIntent = new Intent(this, SebereflexeZhodnoceniActivity.class);
        zhodnoceniIntent.putExtra("IdDen", Den.chooseDayByDate(new Date()).getId());
        startActivity(zhodnoceniIntent);
    }

}
