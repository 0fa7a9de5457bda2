/*
 * RecyclerView adapter that inflates ikonka_item once for each holder and binds each
 * IkonkaModelClass. It shows the icon's image resource at alpha 0.3 when the state is "f" and at
 * full alpha otherwise.
 */
package cvut.fel.alcoapp.jdupit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cvut.fel.alcoapp.R;

import java.util.List;

/**
 * Horizontal strip of plan icons; an "f" icon is drawn faded.
 */
public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.ViewHolder> {
    private Context context;
    private List<IkonkaModelClass> items;

    public CustomAdapter(Context context, List<IkonkaModelClass> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ikonka_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        IkonkaModelClass item = items.get(position);
        holder.image.setImageResource(item.getImage());
        // Any state other than "f", null included, is drawn opaque; calling equals on the literal
        // keeps a null state from throwing.
        holder.image.setAlpha("f".equals(item.getState()) ? 0.3f : 1f);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ViewHolder(View view) {
            super(view);
            // The image view is looked up once per holder, so binding does not search the view
            // tree again.
            image = view.findViewById(R.id.ikonka);
        }
    }
}
