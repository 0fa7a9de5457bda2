/*
 * Feeds a list of DenList rows to a list widget. getView loads each row's Polozky from the
 * database and shows its name, amount, alcohol, price, count and one tally mark per unit. Long
 * presses on a row's plus and minus buttons change the stored count and its PolozkaCas time
 * records, then redraw the list and, through update, refresh the toolbar of a hosting
 * JduPitMainActivity or PlanovacMainActivitySecond. The context field is taken from the parent in
 * getView and is shared by the listeners, the image helpers and update.
 */
package cvut.fel.alcoapp.jdupit.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cvut.fel.alcoapp.R;
import cvut.fel.alcoapp.db.PolozkaCas;
import cvut.fel.alcoapp.db.Polozky;
import cvut.fel.alcoapp.jdupit.Dialogs;
import cvut.fel.alcoapp.jdupit.FlowLayout;
import cvut.fel.alcoapp.jdupit.JduPitMainActivity;
import cvut.fel.alcoapp.planovac.PlanovacMainActivitySecond;

import java.util.List;
import java.util.Locale;

public class DenListAdapter extends BaseAdapter {

    /**
     * The adapter never changes which rows are in this list; count changes show because getView
     * reloads each item by id.
     */
    private List<DenList> list;
    /**
     * Null until the first getView call.
     */
    private Context context;

    public DenListAdapter(List<DenList> list) {
        this.list = list;
    }

    @Override
    public int getCount() {return list.size();}

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the position, not the item's database id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Set on each call; the listeners created below read this field when they run.
        context = parent.getContext();
        // A recycled view keeps its old content, so each part of the row is set again below.
        if (view == null) {
            // Create a new view into the list.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.listek_adapter, parent, false);
        }

        //get current element from list
        final DenList item = list.get(position);
        final Polozky polozka;
        // Reloaded from the database on each draw, so counts changed by the buttons appear after
        // notifyDataSetChanged.
        polozka = Polozky.load(Polozky.class, item.getId());

        //title
        final TextView textTitle = view.findViewById(R.id.polozkaTitle);
        textTitle.setText(polozka.getName());

        //amount and alc
        final TextView polozkaAmount = view.findViewById(R.id.polozkaAmount);
        // Locale.ROOT makes the formatting independent of the device locale.
        polozkaAmount.setText(String.format(Locale.ROOT, context.getResources().getString(R.string.listek_ml),polozka.getAmount()));
        final TextView polozkaAlc = view.findViewById(R.id.polozkaAlc);
        polozkaAlc.setText(String.format(Locale.ROOT, context.getResources().getString(R.string.listek_alc),polozka.getAlcPrec()));
        final TextView polozkaPrice = view.findViewById(R.id.polozkaPrice);
        polozkaPrice.setText(String.format(Locale.ROOT, context.getResources().getString(R.string.listek_price),polozka.getPricePrec()));

        //setVisbility for these two
        showHideInfo(polozkaAmount, polozkaAlc,polozka.getType());

        //count number
        final TextView polozkaCount = view.findViewById(R.id.polozkaCount);
        polozkaCount.setText("("+polozka.getCount()+")");

        //carky oparky
        final FlowLayout carkyLayout = view.findViewById(R.id.polozkaCarky);
        // Needed because a recycled view still holds the previous row's tally marks.
        carkyLayout.removeAllViews();

        //variables for setting size carek
        Resources r = context.getResources();
        // Each mark is 10 dp wide and 60 dp tall, converted to pixels for this screen's density.
        int dp10 = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, r.getDisplayMetrics()));
        int dp60 = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, r.getDisplayMetrics()));
        for(int i = 0; i < polozka.getCount(); i++){
            //create new layout
            LinearLayout linLayout = new LinearLayout(context);
            // Each mark sits in its own LinearLayout before it is added to carkyLayout.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp10,dp60);

            //current carka
            final ImageView carka = new ImageView(context);
            carka.setLayoutParams(layoutParams);
            // Marks cycle through drawables c1 to c4: mark 0 uses c1, mark 3 uses c4, and mark 4
            // starts again at c1.
            int idc = i%4 + 1;
            int resId = context.getResources().getIdentifier("c"+idc,
                    "drawable", context.getPackageName());
            carka.setImageResource(resId);
            carka.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent));
            carka.setScaleType(ImageView.ScaleType.FIT_XY);

            //add to layouts
            linLayout.addView(carka);
            carkyLayout.addView(linLayout);
        }

        //buttons
        final ImageButton add = view.findViewById(R.id.polozkaAdd);
        setAddButtonImg(add, polozka.getType());
        // A short tap only shows a message; the count changes on a long press.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context,context.getResources().getString(R.string.addPolozka_long),Toast.LENGTH_SHORT).show();
            }
        });
        add.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
                // A fresh load, so the count comes from the database and not from the polozka
                // captured when the row was drawn.
                Polozky polozka = Polozky.load(Polozky.class,item.getId());
                polozka.increaseCount();
                polozka.save();

                // Each unplanned unit gets a time record at the current hour, the same as
                // PolozkaActivity writes on save.
                if(polozka.isPlanned() == false) {
                    PolozkaCas polozkaCas = new PolozkaCas();
                    polozkaCas.setCas(PolozkaCas.getCurrHour());
                    polozkaCas.setIdPolozka(polozka.getId());
                    polozkaCas.save();
                }
                //refresh listView
                notifyDataSetChanged();
                // Refreshes the host's toolbar totals, which notifyDataSetChanged alone does not
                // do.
                update();

                //alert if over limit
                if(context instanceof JduPitMainActivity){
                    ((JduPitMainActivity)context).alertPlan(); //not true for Planner
                }
                // Returning false leaves the long press unconsumed, so the short-tap listener may
                // also run on release.
                return false;
            }
        });
        final ImageButton remove = view.findViewById(R.id.polozkaRemove);
        setRemoveButtonImg(remove, polozka.getType());
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context,context.getResources().getString(R.string.addPolozka_long),Toast.LENGTH_SHORT).show();
            }
        });
        remove.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
                Polozky polozka = Polozky.load(Polozky.class,item.getId());
                // At count 0 neither the count nor any time record changes here; the dialog
                // decides about the whole item.
                if(polozka.getCount() < 1){
                    //count would be under zero -> delete item
                    Dialogs.showRemovePolozkaAllDialog(context, polozka.getName(),polozka.getId());
                    return false;
                }
                else {
                    polozka.decreaseCount();
                    polozka.save();

                    if(polozka.isPlanned() == false) {
                        // One time record of this item is removed per unit taken away; if none is
                        // found, only the count drops.
                        PolozkaCas polozkaCas = PolozkaCas.choosePolozkaCasById(polozka.getId());
                        if (polozkaCas != null) {
                            polozkaCas.delete();
                        }
                    }
                }

                //refresh listView
                notifyDataSetChanged();
                update();

                //alert if over limit
                if(context instanceof JduPitMainActivity){
                    ((JduPitMainActivity)context).alertPlan(); //not true for Planner
                }
                return false;
            }
        });
        final ImageButton delete = view.findViewById(R.id.polozkaDelete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloaded so the dialog shows the current name.
                Polozky polozka = Polozky.load(Polozky.class,item.getId());
                Dialogs.showRemovePolozkaAllDialog(context, polozka.getName(),polozka.getId());
            }
        });
        final ImageButton edit = view.findViewById(R.id.polozkaEdit);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the polozka captured when the row was drawn; only its id is passed on.
                Dialogs.showEditPolozkaDialog(context,polozka.getId());
            }
        });
        return view;
    }

    /**
     * Shows or hides info from polozky according to type
     */
    private void showHideInfo(TextView polozkaAmount, TextView polozkaAlc, int type){
        // GONE collapses the text's space, unlike the INVISIBLE used on the form. Types other than
        // 1 to 6 leave the visibility untouched.
        switch (type){
            case 1:
            case 2:
            case 3:
                polozkaAmount.setVisibility(View.VISIBLE);
                polozkaAlc.setVisibility(View.VISIBLE);
                break;

            case 4:
                polozkaAmount.setVisibility(View.VISIBLE);
                polozkaAlc.setVisibility(View.GONE);
                break;

            case 5:
                //no break
            case 6:
                polozkaAmount.setVisibility(View.GONE);
                polozkaAlc.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sets image for add button
     */
    private void setAddButtonImg(ImageButton add, int type){
        // The add drawable is the fallback for any type outside 1 to 6.
        int resId = context.getResources().getIdentifier("add",
                "drawable", context.getPackageName());
        switch (type){
            case 1:
                resId = context.getResources().getIdentifier("beerbig2c",
                        "drawable", context.getPackageName());
                break;
            case 2:
                resId = context.getResources().getIdentifier("wine2c",
                        "drawable", context.getPackageName());
                break;
            case 3:
                resId = context.getResources().getIdentifier("panaksmall2c",
                        "drawable", context.getPackageName());
                break;
            case 4:
                resId = context.getResources().getIdentifier("nealko2c",
                        "drawable", context.getPackageName());
                break;
            case 5:
                resId = context.getResources().getIdentifier("food2c",
                        "drawable", context.getPackageName());
                break;
            case 6:
                resId = context.getResources().getIdentifier("other2c",
                        "drawable", context.getPackageName());
                break;
        }
        add.setImageResource(resId);
        add.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    /**
     * Sets image for remove button
     */
    private void setRemoveButtonImg(ImageButton remove, int type){
        // Also falls back to the add drawable for types outside 1 to 6; the other types use their
        // minus variants.
        int resId = context.getResources().getIdentifier("add",
                "drawable", context.getPackageName());
        switch (type){
            case 1:
                resId = context.getResources().getIdentifier("beerbig2cminus",
                        "drawable", context.getPackageName());
                break;
            case 2:
                resId = context.getResources().getIdentifier("wine2cminus",
                        "drawable", context.getPackageName());
                break;
            case 3:
                resId = context.getResources().getIdentifier("panaksmall2cminus",
                        "drawable", context.getPackageName());
                break;
            case 4:
                resId = context.getResources().getIdentifier("nealko2cminus",
                        "drawable", context.getPackageName());
                break;
            case 5:
                resId = context.getResources().getIdentifier("food2cminus",
                        "drawable", context.getPackageName());
                break;
            case 6:
                resId = context.getResources().getIdentifier("other2cminus",
                        "drawable", context.getPackageName());
                break;
        }
        remove.setImageResource(resId);
        remove.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    //calls update (for changing total price and alc)
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        // Runs when a widget attaches to this adapter, so the totals show without any button
        // press.
        update();
    }
    //calls update (for changing total price and alc)
    private void update(){
        // instanceof is false for a null context, so before the first getView this does nothing;
        // hosts of any other type also get no toolbar change.
        if(context instanceof JduPitMainActivity){
            ((JduPitMainActivity)context).toolbarTitleChange();
        }
        if(context instanceof PlanovacMainActivitySecond){
            ((PlanovacMainActivitySecond)context).toolbarTitleChange();
        }
    }
}
