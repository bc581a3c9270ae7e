// Stand-in for material's BottomSheetBehavior (the code calls its obfuscated setState, e(int)).
package com.google.android.material.bottomsheet;

/** The state of a bottom sheet (expanded, collapsed, hidden, ...) as the code sets it. */
public class BottomSheetBehavior {
    public int state;

    public void e(int state) {
        this.state = state;
    }
}
