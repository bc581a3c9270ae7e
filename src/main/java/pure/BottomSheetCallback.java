/*
 * Declares applyState, which performs an action on a view for a given Event and reports whether it
 * was done.
 */
package pure;

import android.view.View;

/** An accessibility action on a bottom sheet's view; returns whether it was performed. */
public interface BottomSheetCallback {
    /** The arguments the action came with; the sheet's actions read none. */
    final class Event {
    }

    boolean applyState(View view, Event event);
}
