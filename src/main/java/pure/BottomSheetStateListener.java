/*
 * Callback that moves the given bottom sheet behavior to one fixed state, captured at
 * construction, whenever applyState fires, and always reports the event as handled.
 */
package pure;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetStateListener implements BottomSheetCallback {
    public final BottomSheetBehavior behavior;
    public final int state;

    public BottomSheetStateListener(BottomSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public boolean applyState(View view, BottomSheetCallback.Event event) {
        this.behavior.setState(this.state);
        return true;
    }
}
