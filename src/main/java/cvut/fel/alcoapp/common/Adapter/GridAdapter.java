/*
 * Backs the awards grid from a list of Oceneni kept by reference. Each cell is inflated once from
 * oceneni_item and then reused, filled with the award's image and name, and faded when the award
 * is not done.
 */
package cvut.fel.alcoapp.common.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cvut.fel.alcoapp.R;
import cvut.fel.alcoapp.db.Oceneni;

import java.util.List;

/**
 * Awards grid: each award's image and name; awards not yet earned are drawn faded.
 */
public class GridAdapter extends BaseAdapter {
    private Context context;
    private List<Oceneni> oceneni;

    public GridAdapter(Context context, List<Oceneni> oceneni) {
        this.context = context;
        this.oceneni = oceneni;
    }

    @Override
    public int getCount() {
        return oceneni.size();
    }

    @Override
    public Object getItem(int position) {
        return oceneni.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to an award only while the list
        // order does not change.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled cell is reused as it is, and every call sets image, name and alpha again, so
        // nothing from the previous award survives.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.oceneni_item, parent, false);
        }
        Oceneni item = oceneni.get(position);
        ((ImageView) view.findViewById(R.id.oceneniImage)).setImageResource(item.getImage());
        ((TextView) view.findViewById(R.id.oceneniName)).setText(item.getName());
        view.setAlpha(item.isDone() ? 1f : 0.3f);
        return view;
    }
}
