/*
 * Shows a list of Den records as a strip of day cards, each with a short weekday name and the day
 * of the month, and paints the card at selectedPosition grey. Tapping a card stores its adapter
 * position as the selection and redraws every card. It then opens PlanovacMainActivity with that
 * day's id and position, so the new screen can restore the same highlight.
 */
package cvut.fel.alcoapp.planovac.Adapter;

import android.content.Intent;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cvut.fel.alcoapp.R;
import cvut.fel.alcoapp.db.Den;
import cvut.fel.alcoapp.planovac.PlanovacMainActivity;
import cvut.fel.alcoapp.utils.DateConverter;

import java.util.List;

import org.joda.time.LocalDate;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.MyViewHolder> {
    /**
     * Held by reference, not copied: PlanovacMainActivity fills this same list after creating the
     * adapter and then calls notifyDataSetChanged.
     */
    private List<Den> calendarList;

    /**
     * -1 means no card is highlighted; onBindViewHolder compares it with each bound position.
     */
    public int selectedPosition = -1;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView zkratka, datum;
        CardView cardView;

        private String mItem;
        private SparseBooleanArray selectedItems = new SparseBooleanArray();

        public MyViewHolder(View view) {
            super(view);
            zkratka = view.findViewById(R.id.zkratka);
            datum = view.findViewById(R.id.datum);
            cardView = view.findViewById(R.id.card);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while changes are pending,
            // and the check below filters that out before the list is indexed.
            selectedPosition = getAdapterPosition();
            // Rebinds all cards, so the previously selected card turns white and the tapped one
            // grey.
            notifyDataSetChanged();
            if (!calendarList.isEmpty()) {
                if (selectedPosition >= 0) {
                    Intent planovacIntent = new Intent(v.getContext(), PlanovacMainActivity.class);
                    planovacIntent.putExtra("IdDen", calendarList.get(selectedPosition).getId());
                    planovacIntent.putExtra("Position",selectedPosition);
                    // With FLAG_ACTIVITY_CLEAR_TOP, if PlanovacMainActivity is already in the
                    // task, the activities above it are closed instead of stacking another
                    // planner.
                    planovacIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    v.getContext().startActivity(planovacIntent);
                }
            }
        }
    }

    public CalendarAdapter(List<Den> calendarList) {
        this.calendarList = calendarList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.calendar_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Den den = calendarList.get(position);
        DateConverter dateConverter = new DateConverter();

        if (den != null) {
            // Joda LocalDate keeps only the calendar date, so the card shows the weekday and the
            // day of the month without the time.
            LocalDate dateTime = new LocalDate(den.getDatetime());

            holder.zkratka.setText(dateConverter.getDayOfWeekShort(dateTime));
            holder.datum.setText(Integer.toString(dateTime.getDayOfMonth()));

            // Example: with selectedPosition 2, only the third card is grey. Every other card is
            // reset to white, which matters because recycled holders keep their old background.
            if (selectedPosition == position) {
                holder.itemView.setBackgroundColor(Color.parseColor("#808080"));
            } else {
                holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }

    }

    @Override
    public int getItemCount() {
        return calendarList.size();
    }


}
