/*
 * Shows two dialogs for one Polozky record, chosen by id: one confirms deleting it and one edits
 * its name, amount, alcohol and price. Each positive-button handler reloads the record at click
 * time, deletes or saves it, and then uses chooseIntent and chooseFinish with the record's planned
 * flag. That pair picks the screen to return to: PlanovacMainActivitySecond for a planned item,
 * JduPitMainActivity otherwise. It then closes the current activity. The target screen gets the
 * item's day id under the "IdDen" extra, and both dialogs tint their buttons once the dialog is
 * shown.
 */
package cvut.fel.alcoapp.jdupit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import cvut.fel.alcoapp.R;
import cvut.fel.alcoapp.db.PolozkaCas;
import cvut.fel.alcoapp.db.Polozky;
import cvut.fel.alcoapp.planovac.PlanovacMainActivitySecond;

public class Dialogs {
    /**
     * The item name fills the placeholder in the message string. The context must be an Activity,
     * because chooseFinish casts it when the user confirms.
     */
    public static void showRemovePolozkaAllDialog(Context context, String name, long idPolozka) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(context.getResources().getString(R.string.dialog_removePolozkaAll_title));
        builder.setMessage(context.getResources().getString(R.string.dialog_removePolozkaAll_text, name));

        builder.setPositiveButton(context.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The record is loaded only when Yes is pressed, so the delete acts on the current
                // database state rather than on a copy taken when the dialog opened.
                Polozky polozka = Polozky.load(Polozky.class, idPolozka);
                boolean isPlanned = polozka.isPlanned();
                Intent dayIntent = chooseIntent(context,isPlanned);
                // Only unplanned items have their PolozkaCas rows removed. For each unit of
                // getCount it looks up one row by the item id and deletes it, so a count of 3
                // removes up to three rows. A null lookup is skipped when fewer rows exist.
                if(!isPlanned) {
                    for(int i=0; i<polozka.getCount(); i++) {
                        PolozkaCas polozkaCas = PolozkaCas.choosePolozkaCasById(polozka.getId());
                        if(polozkaCas!=null) polozkaCas.delete();
                    }
                }
                polozka.delete();
                dayIntent.putExtra("IdDen", polozka.getIdDen());
                // CLEAR_TOP means that if the target screen is already in the task, the activities
                // above it are removed instead of another copy being stacked on top.
                dayIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(dayIntent);
                chooseFinish(context,isPlanned);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(context.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        final AlertDialog alertDialog = builder.create();
        // The button tint is set in the show listener because getButton returns the buttons only
        // after the dialog has been created and shown.
        alertDialog.setOnShowListener( new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context,R.color.colorAccent));
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context,R.color.colorAccent));
            }
        });
        alertDialog.show();
    }//end showRemovePolozkaAllDialog


    /**
     * The edit dialog prefills each field with the stored value and also uses that value as the
     * hint. An empty or unparsable field therefore leaves that value unchanged on Save.
     */
    public static void showEditPolozkaDialog(Context context, long idPolozka){

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.dialog_editPolozka_title));

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_polozka_edit, null);
        LinearLayout dialogLayout = view.findViewById(R.id.dialog_polozka_edit_layout);

        builder.setView(dialogLayout);
        Polozky polozka = Polozky.load(Polozky.class, idPolozka);

        final EditText name = view.findViewById(R.id.edit_name_value);
        name.setText(polozka.getName());
        name.setHint(polozka.getName());

        final EditText amount = view.findViewById(R.id.edit_amount_value);
        amount.setText(""+polozka.getAmount());
        amount.setHint(""+polozka.getAmount());

        final EditText alc = view.findViewById(R.id.edit_alc_value);
        // Alcohol and price are shown through getAlcPrec and getPricePrec, while the save path
        // reads getAlc and getPrice and multiplies the input by 100. The displayed form is
        // therefore expected to be the stored hundredths divided back out.
        alc.setText(""+polozka.getAlcPrec());
        alc.setHint(""+polozka.getAlcPrec());

        final EditText price = view.findViewById(R.id.edit_price_value);
        price.setText(""+polozka.getPricePrec());
        price.setHint(""+polozka.getPricePrec());

        builder.setPositiveButton(context.getResources().getString(R.string.save), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The current stored values are the defaults. Each is replaced only when its field
                // yields a usable value.
                String new_name = polozka.getName();
                int new_amount = polozka.getAmount();
                int new_alc = polozka.getAlc();
                int new_price = polozka.getPrice();

                // Only a non-empty name replaces the old one, so a cleared name field keeps the
                // existing name.
                if(name.getText().toString().length()>0){
                    new_name = name.getText().toString();
                }

                // A parse failure, for example an empty field or "2.5" in the integer amount
                // field, is swallowed and the old amount is kept.
                try{
                    new_amount = Integer.valueOf(amount.getText().toString());
                } catch (Exception e){}
                try{
                    // Percent input is stored as hundredths, rounded: 4.5 becomes 450 and 4.1
                    // becomes 410.
                    new_alc = (int) Math.round(Double.valueOf(alc.getText().toString())*100);
                } catch (Exception e){}
                try{
                    // Price input is rounded to hundredths in the same way as alcohol, so 12.5
                    // becomes 1250 and 3.999 becomes 400.
                    new_price = (int) Math.round(Double.valueOf(price.getText().toString())*100);
                } catch (Exception e){}

                // The record is reloaded from the database before the setters run, and this local
                // copy shadows the one used to prefill the fields.
                Polozky polozka = Polozky.load(Polozky.class, idPolozka);
                polozka.setName(new_name);
                polozka.setAmount(new_amount);
                polozka.setAlc(new_alc);
                polozka.setPrice(new_price);

                polozka.save();

                boolean isPlanned = polozka.isPlanned();
                Intent dayIntent = chooseIntent(context,isPlanned);

                dayIntent.putExtra("IdDen", polozka.getIdDen());
                // Unlike the delete path, only NEW_TASK is added here, so an existing instance of
                // the target screen is not cleared from the back stack.
                dayIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(dayIntent);
                chooseFinish(context,isPlanned);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener( new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context,R.color.colorAccent));
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context,R.color.colorAccent));
            }
        });
        alertDialog.show();
    }//end showEditPolozkaDialog


    /**
     * A planned item returns to the planning screen and an unplanned one to JduPitMainActivity.
     * The caller adds the "IdDen" extra.
     */
    public static Intent chooseIntent(Context context,boolean isPlanned){
        if(isPlanned){
            return new Intent(context, PlanovacMainActivitySecond.class);
        }
        else{
            return new Intent(context, JduPitMainActivity.class);
        }
    }

    /**
     * Both branches finish the calling activity. The unplanned branch casts to JduPitMainActivity,
     * so the dialog must have been opened from that screen when the item is not planned, or the
     * cast throws.
     */
    public static void chooseFinish(Context context,boolean isPlanned){
        if(isPlanned){
            ((Activity) context).finish();
        }
        else{
            ((JduPitMainActivity) context).finish();
        }
    }
}
