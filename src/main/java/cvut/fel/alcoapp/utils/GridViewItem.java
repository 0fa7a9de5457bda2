package cvut.fel.alcoapp.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One emotion toggle of the self-reflection form, labelled by its text; the activity flips
 * isPressed and sets the matching background.
 */
public class GridViewItem extends AppCompatTextView {

    /**
     * This is a plain field, separate from View.isPressed(), and nothing in this class changes it.
     */
    public boolean isPressed = false;

    public GridViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
