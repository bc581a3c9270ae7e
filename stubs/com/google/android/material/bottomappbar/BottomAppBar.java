// Stand-in for material's BottomAppBar (the code calls a bottom-inset setter that the published class lacks).
package com.google.android.material.bottomappbar;

import android.content.Context;
import android.widget.Toolbar;

/** A bottom toolbar that remembers the bottom system inset it sits above. */
public class BottomAppBar extends Toolbar {
    public int bottomInset;

    public BottomAppBar(Context context) {
        // Material's class extends the AndroidX Toolbar, not android.widget.Toolbar.
        super(context);
    }

    public static void setBottomInset(BottomAppBar bar, int bottomInset) {
        bar.bottomInset = bottomInset;
    }
}
