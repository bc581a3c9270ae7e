/*
 * Static theme helpers. createThemedContext reads materialThemeOverlay from the view's attributes,
 * default style attribute or default style resource. When one is set, it wraps the context in a
 * ContextThemeWrapper with that overlay so later attribute lookups go through it.
 * obtainStyledAttributes passes straight through to the context.
 */
package pure;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import com.humphleo.pure.browser2.R;

public final class ThemeHelper {
    private static final int[] OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

    private ThemeHelper() {
    }

    /**
     * Wraps the context in the theme overlay that the view's attributes or style name
     * (materialThemeOverlay), so the colours it reads come from there; without one, the context
     * itself.
     */
    public static Context createThemedContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        // A value of 0 means no overlay resource was found.
        int overlay = a.getResourceId(0, 0);
        // Recycled before returning, since only the resource id is needed.
        a.recycle();
        return overlay == 0 ? context : new ContextThemeWrapper(context, overlay);
    }

    public static TypedArray obtainStyledAttributes(Context context, AttributeSet attrs, int[] styleable,
            int defStyleAttr, int defStyleRes) {
        // The caller must recycle the returned array.
        return context.obtainStyledAttributes(attrs, styleable, defStyleAttr, defStyleRes);
    }
}
