package pure;

import android.view.View;

/** Nested-scroll callbacks of a parent, for touch scrolling only. */
public interface NestedScrollHost {
    boolean onStartNestedScroll(View child, View target, int axes);

    void onNestedScrollAccepted(View child, View target, int axes);

    void onNestedPreScroll(View target, int dx, int dy, int[] consumed);

    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed);

    void onStopNestedScroll(View target);
}
