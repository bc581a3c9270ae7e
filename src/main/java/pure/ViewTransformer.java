/*
 * Adds to NestedScrollHost five nested-scroll callbacks, each taking the target view and an extra
 * int type beside its scroll values.
 */
package pure;

import android.view.View;

public interface ViewTransformer extends NestedScrollHost {

    void onStopNestedScroll(View target, int type);
    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);
    void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type);
    void onNestedScrollAccepted(View child, View target, int axes, int type);
    boolean onStartNestedScroll(View child, View target, int axes, int type);
}
