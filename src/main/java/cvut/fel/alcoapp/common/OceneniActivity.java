/*
 * Shows every award in a grid built by GridAdapter from Oceneni.getAll(). Award states are
 * refreshed through DateConverter.updateOceneni first, but only when more than one Den record
 * exists. onResume repeats the refresh and sets a new adapter, so returning to this screen shows
 * current states.
 */
package cvut.fel.alcoapp.common;

import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import cvut.fel.alcoapp.R;
import cvut.fel.alcoapp.common.Adapter.GridAdapter;
import cvut.fel.alcoapp.db.Den;
import cvut.fel.alcoapp.db.Oceneni;
import cvut.fel.alcoapp.utils.DateConverter;

import java.util.List;

public class OceneniActivity extends AppCompatActivity {
    GridView gridView;
    private int limitOceneni = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oceneni);
        getSupportActionBar().setTitle("Ocenění");


        gridView = findViewById(R.id.gridview);

        DateConverter dateConverter = new DateConverter();

        // With zero or one recorded day, the update is skipped and the stored states are shown as
        // they are.
        if (Den.getAll().size() > 1) {
            dateConverter.updateOceneni();
        }

        // Loaded after the update so the grid shows the refreshed award states.
        List<Oceneni> allOceneni = Oceneni.getAll();

        GridAdapter gridAdapter = new GridAdapter(this, allOceneni);
        gridView.setAdapter(gridAdapter);
    }

    @Override
    protected void onResume(){
        super.onResume();
        DateConverter dateConverter = new DateConverter();

        if (Den.getAll().size() > 1) {
            dateConverter.updateOceneni();
        }
        gridView.setAdapter(new GridAdapter(this, Oceneni.getAll()));
    }
}
