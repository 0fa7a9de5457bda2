package cvut.fel.alcoapp.jdupit.adapter;

import android.content.Context;

import java.util.List;

/**
 * The plan strips of the self-reflection and statistics screens; drawn like CustomAdapter.
 */
public class CustomAdapter2 extends CustomAdapter {

    /**
     * Adds nothing; items bind exactly as in CustomAdapter.
     */
    public CustomAdapter2(Context context, List<IkonkaModelClass> items) {
        super(context, items);
    }
}
