// Stand-in for material's TextInputLayout (the code reads its edit-text field).
package com.google.android.material.textfield;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

/** A layout around one EditText; editText is that EditText once it has been added. */
public class TextInputLayout extends LinearLayout {
    public EditText editText;

    public TextInputLayout(Context context) {
        super(context);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // A second EditText replaces the first here; the library throws instead.
        if (child instanceof EditText) {
            editText = (EditText) child;
        }
    }
}
