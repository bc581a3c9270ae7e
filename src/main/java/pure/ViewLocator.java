/*
 * Wraps a view and reports its bounds in window coordinates, built from getLocationInWindow and
 * the measured size. Before the view is measured, the rectangle has zero width and height.
 */
package pure;

import android.graphics.Rect;
import android.view.View;

public class ViewLocator {
    
    public View view;
    
    public ViewLocator(View v) {
        view = v;
    }
    
    public Rect getWindowRect() {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // For example, a view at window position (20, 100) measured 50 by 30 gives Rect(20, 100,
        // 70, 130).
        return new Rect(location[0], location[1],
                location[0] + view.getMeasuredWidth(),
                location[1] + view.getMeasuredHeight());
    }
    
    public View getView() {
        return view;
    }
}
