/*
 * Swaps a built view into a placeholder's slot in its parent, or takes a view out of whatever
 * parent holds it.
 */
package pure;

import android.view.View;
import android.view.ViewGroup;

/** Puts views built in code where the inflated placeholders stand. */
public final class ViewBinder {
    private ViewBinder() {
    }

    /**
     * The view takes the placeholder's place in its parent, with its index and layout params, and
     * its id when the view has none.
     */
    public static void bind(View placeholder, View view) {
        ViewGroup parent = (ViewGroup) placeholder.getParent();
        // Index and params are read before removal, since both are lost once the placeholder
        // leaves its parent.
        int index = parent.indexOfChild(placeholder);
        ViewGroup.LayoutParams params = placeholder.getLayoutParams();
        // The placeholder's id is copied first, so lookups by that id find the new view.
        if (view.getId() == View.NO_ID) view.setId(placeholder.getId());
        parent.removeViewAt(index);
        // A view still inside another parent would make addView throw, so it is detached first.
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        parent.addView(view, index, params);
    }

    /** Takes the view out of its parent. */
    public static void unbind(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }
}
