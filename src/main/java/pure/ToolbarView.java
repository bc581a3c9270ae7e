/*
 * A horizontal LinearLayout of child views whose selected state follows a view id.
 */
package pure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** A row of tabs; the tab whose view id is selected shows as selected. */
public class ToolbarView extends LinearLayout {
    public ToolbarView(Context context) {
        super(context);
    }

    public ToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void select(int id) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Exactly the child with that id is selected and all the others are cleared. An id
            // that no child has clears them all.
            child.setSelected(child.getId() == id);
        }
    }
}
