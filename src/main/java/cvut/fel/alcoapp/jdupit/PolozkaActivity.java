/*
 * Collects one new item for a day through a form and writes it to the database. onCreate reads the
 * day id, the planned flag and optional prefilled values from the intent extras, then init finds
 * the views and wires the listeners. Picking a type in the spinner runs typeSelect, which sets
 * hints, default texts and which fields are shown. The save button runs saveToDB, which validates
 * with checkValues, stores a Polozky row, adds one PolozkaCas time record per unit for unplanned
 * items, sets the static kill flag and closes the activity.
 */
package cvut.fel.alcoapp.jdupit;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cvut.fel.alcoapp.R;
import cvut.fel.alcoapp.db.PolozkaCas;
import cvut.fel.alcoapp.db.Polozky;

public class PolozkaActivity extends AppCompatActivity {
    private EditText nameET;
    private EditText amountET;
    private EditText alcET;
    private EditText priceET;
    private EditText pocetET;
    private Spinner typeSpinner;
    private Button saveBtn;

    private RelativeLayout amountLayout;
    private RelativeLayout alcLayout;
    private RelativeLayout priceLayout;
    private RelativeLayout pocetLayout;
    //data from JduPitMainActivity
    private boolean Prepared = false;
    /**
     * When true the item is saved as planned and saveToDB writes no time records for it.
     */
    private boolean Planned = false;
    /**
     * Spinner position to preselect, used only when Prepared is set.
     */
    private int Type;
    private int Amount;
    private double Alc;
    private double Price;
    private String Name;
    private int Pocet;

    /**
     * Last position passed to typeSelect, used as the index into add_typeIdArray in saveToDB. It
     * stays -1 until a real type is picked, and in that case checkValues stops the save before it
     * is read, because typeTextSpinner is set at the same moment.
     */
    private int selectedPos = -1;
    /**
     * Day the new item belongs to. It stays -1 when the intent has no extras at all, and becomes 0
     * when extras exist but lack the key.
     */
    private long IdDen = -1;

    /**
     * Static, so one value is shared by every instance of this activity; only saveToDB sets it,
     * and only after a successful save.
     */
    public static boolean kill = false;

    /**
     * Text of the chosen type. It stays empty until a position above 0 is selected, and
     * checkValues treats that emptiness as a missing type.
     */
    private String typeTextSpinner = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_polozka);

        //orientation does not follow the sensor
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        //set toolbar title
        getSupportActionBar().setTitle("Nová položka");

        //get data from intent
        Bundle extras = getIntent().getExtras();
        // Without extras every field keeps its declared default, so the form starts empty and
        // unprepared.
        if(extras != null){
            IdDen = extras.getLong("IdDen");
            Type = extras.getInt("Type",0);
            Amount = extras.getInt("Amount",0);
            Alc = extras.getDouble("Alc",0);
            Price = extras.getDouble("Price",0);
            Name = extras.getString("Name","");
            Prepared = extras.getBoolean("Prepared",false);
            // getBoolean without a default gives false when the key is missing.
            Planned = extras.getBoolean("Planned");
        }

        // Must run before the prefill below, because it assigns the view fields used there.
        init();

        // A prepared item fills the form; typeSelect() then leaves these values as they are.
        if(Prepared){
            typeSpinner.setSelection(Type);
            nameET.setText(Name);
            amountET.setText(String.valueOf(Amount));
            // Alcohol and price arrive as doubles, so they appear with a decimal part, for example
            // 5.0 rather than 5.
            alcET.setText(String.valueOf(Alc));
            priceET.setText(String.valueOf(Price));
        }
    }

    /**
     * Init all UI elements
     */
    private void init(){
        typeSpinner = findViewById(R.id.add_type_value);
        nameET = findViewById(R.id.add_name_value);
        amountET = findViewById(R.id.add_amount_value);
        alcET = findViewById(R.id.add_alc_value);
        priceET = findViewById(R.id.add_price_value);
        saveBtn = findViewById(R.id.add_save);
        amountLayout = findViewById(R.id.add_amount_layout);
        alcLayout = findViewById(R.id.add_alc_layout);
        priceLayout = findViewById(R.id.add_price_layout);
        pocetLayout = findViewById(R.id.add_polozka_count_layout);
        pocetET = findViewById(R.id.add_polozka_count);


        //make type spinner
        ArrayAdapter<String> adapterType = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.add_typeArray)){
            @Override
            public boolean isEnabled(int position){
                if(position == 0)
                    return false;
                else
                    return true;
            }
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if(position == 0){
                    tv.setTextColor(Color.GRAY);
                }
                else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        adapterType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(adapterType);

        //set it's listener
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                ((TextView)adapterView.getChildAt(0)).setTextSize(18);
                adapterView.getChildAt(0).setPadding(1,0,0,0);

                String selectedItemText = (String) adapterView.getItemAtPosition(position);
                // Position 0 leaves typeTextSpinner and selectedPos unchanged, so checkValues
                // still reports the type as missing.
                if (position > 0) {
                    typeTextSpinner = selectedItemText;
                    typeSelect(position);
                }
                else {
                    ((TextView) adapterView.getChildAt(0)).setTextColor(ContextCompat.getColor(PolozkaActivity.this, R.color.hintGray));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //edit text listeners
        nameET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // When Done or Next is pressed on an empty field, the hint is copied in as the
                // value. Returning false lets the keyboard action itself still run, for example
                // moving to the next field.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_NEXT) {
                    if(nameET.getText().length() < 1){
                        nameET.setText(nameET.getHint());
                    }
                }
                return false;
            }
        });
        // Same rule as the name field: an empty amount takes its hint on Done or Next.
        amountET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_NEXT) {
                    if(amountET.getText().length() < 1){
                        amountET.setText(amountET.getHint());
                    }
                }
                return false;
            }
        });
        // Same rule for alcohol.
        alcET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_NEXT) {
                    if(alcET.getText().length() < 1){
                        alcET.setText(alcET.getHint());
                    }
                }
                return false;
            }
        });

        //save button listener
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveToDB();
            }
        });
    }

    /**
     *
     * @param position position of selected spinner
     *                 1-6 types -> make some changes to layout according to type
     */
    private void typeSelect(int position){
        selectedPos = position;
        // The type's label becomes the name hint, so a name left empty is saved as that label
        // through checkValues.
        nameET.setHint(getResources().getStringArray(R.array.add_typeArray)[position]);

        // A fresh form is cleared on each type change, so values typed for the previous type do
        // not carry over.
        if(Prepared == false){
            amountET.setText("");
            alcET.setText("");
            priceET.setText("");
            pocetET.setText("");
        }

        // Count defaults to 1 for every type.
        pocetET.setHint("1");
        pocetLayout.setVisibility(View.VISIBLE);

        // Hints here double as defaults: checkValues copies empty amount and alcohol from them,
        // and price is filled from its hint below. For example, type 1 with nothing typed saves
        // amount 500, alcohol 5, price 40 and count 1.
        switch (position){
            case 1:
                alcET.setHint("5");
                amountET.setHint("500");
                priceET.setHint("40");
                amountLayout.setVisibility(View.VISIBLE);
                alcLayout.setVisibility(View.VISIBLE);
                priceLayout.setVisibility(View.VISIBLE);
                break;

            case 2:
                alcET.setHint("12");
                amountET.setHint("200");
                priceET.setHint("50");
                amountLayout.setVisibility(View.VISIBLE);
                alcLayout.setVisibility(View.VISIBLE);
                priceLayout.setVisibility(View.VISIBLE);
                break;

            case 3:
                alcET.setHint("40");
                amountET.setHint("50");
                priceET.setHint("50");
                amountLayout.setVisibility(View.VISIBLE);
                alcLayout.setVisibility(View.VISIBLE);
                priceLayout.setVisibility(View.VISIBLE);
                break;

            case 4:
                alcET.setHint("0");
                amountET.setHint("330");
                priceET.setHint("30");
                amountLayout.setVisibility(View.VISIBLE);
                // INVISIBLE hides the field but keeps its space in the layout; the hint 0 still
                // supplies the saved alcohol value.
                alcLayout.setVisibility(View.INVISIBLE);
                priceLayout.setVisibility(View.VISIBLE);
                break;

            case 5:
                //no break
            case 6:
                alcET.setHint("0");
                amountET.setHint("0");
                priceET.setHint("0");
                // Positions 5 and 6 keep only the price field; amount and alcohol are saved as 0
                // through their hints.
                amountLayout.setVisibility(View.INVISIBLE);
                alcLayout.setVisibility(View.INVISIBLE);
                priceLayout.setVisibility(View.VISIBLE);
                break;
        }
        // The count is always overwritten from its hint. The price is too, unless Prepared is set,
        // so a prepared price is kept.
        pocetET.setText(pocetET.getHint());
        if(Prepared == false){
            priceET.setText(priceET.getHint());
        }
    }

    /**
     * Check values and creates Polozky instance and save it in db
     */
    private void saveToDB(){
        if(checkValues() == false){
            return;
        }

        Polozky polozka = new Polozky();
        polozka.setIdDen(IdDen);
        // Maps the spinner position to a stored type id. A non-positive id ends the save with no
        // message, even though checkValues has already passed.
        int typeId = getResources().getIntArray(R.array.add_typeIdArray)[selectedPos];
        if(typeId <= 0){
            return;
        }
        // The stored type is one less than the array value.
        polozka.setType(typeId - 1);
        polozka.setName(nameET.getText().toString());
        // Only emptiness is checked before this point, so values with no digits stop the save
        // here with a message.
        try {
            polozka.setAmount(Integer.valueOf(amountET.getText().toString()));
            // Alcohol and price are stored as hundredths, rounded. For example 4.5 becomes 450 and
            // 39.99 becomes 3999.
            polozka.setAlc((int) Math.round(Double.valueOf(alcET.getText().toString()) * 100));
            polozka.setPrice((int) Math.round(Double.valueOf(priceET.getText().toString()) * 100));
        } catch (NumberFormatException e) {
            Toast.makeText(this, getResources().getString(R.string.profile_invalid_input), Toast.LENGTH_SHORT).show();
            return;
        }
        polozka.setPlanned(Planned);
        // increaseCount runs once per unit entered, so a count of 3 calls it three times and a
        // count of 0 never calls it. The text is parsed again on each pass.
        for(int i = 0; i < Integer.valueOf(pocetET.getText().toString()); i++) {
            polozka.increaseCount();
        }
        // The item is saved first, and its id is then read for each time record below.
        polozka.save();

        // Planned items get no time records. Unplanned items get one record per unit, each stamped
        // with PolozkaCas.getCurrHour(), so a count of 3 writes three records.
        if(polozka.isPlanned() == false) {
            for (int i = 0; i < Integer.valueOf(pocetET.getText().toString()); i++) {
                PolozkaCas polozkaCas = new PolozkaCas();
                polozkaCas.setIdPolozka(polozka.getId());
                polozkaCas.setCas(PolozkaCas.getCurrHour());
                polozkaCas.save();
            }
        }

        kill = true; //static boolean to kill parent activity
        finish();
    }

    /**
     *
     * @return false if some values wasnt filled
     */
    private boolean checkValues(){
        if(typeTextSpinner.isEmpty()){
            //type was not selected
            TextView errorText = (TextView)typeSpinner.getChildAt(0);
            // The error mark is set on the spinner's displayed child, as well as the toast.
            errorText.setError(getResources().getString(R.string.profile_missing_input));
            Toast.makeText(this,"Zvolte typ alkoholu",Toast.LENGTH_SHORT).show();
            return false;
        }
        // Name, amount and alcohol fall back to their hints, so only the type, price and count can
        // make this check fail.
        if(nameET.getText().length() < 1){
            nameET.setText(nameET.getHint());
        }
        if(amountET.getText().length() < 1){
            amountET.setText(amountET.getHint());
        }
        if(alcET.getText().length() < 1){
            alcET.setText(alcET.getHint());
        }
        // typeSelect fills price and count, so they are empty only if the user cleared them.
        if(priceET.getText().length() < 1){
            Toast.makeText(this,getResources().getString(R.string.add_errPrice),Toast.LENGTH_SHORT).show();
            return false;
        }
        if(pocetET.getText().length() < 1){
            Toast.makeText(this,"Chybný počet",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
