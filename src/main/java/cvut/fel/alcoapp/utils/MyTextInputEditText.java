/*
 * Plain TextInputEditText with only the constructor that layout inflation uses.
 */
package cvut.fel.alcoapp.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Text field of the profile forms.
 */
public class MyTextInputEditText extends TextInputEditText {

    public MyTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
