// Stand-in for material's BottomSheetBehavior (the code calls only setState).
package com.google.android.material.bottomsheet;

/** The state of a bottom sheet (expanded, collapsed, hidden, ...) as the code sets it. */
public class BottomSheetBehavior {
    public int state;

    public void setState(int state) {
        // Only stores; the library also moves the sheet.
        this.state = state;
    }
}
