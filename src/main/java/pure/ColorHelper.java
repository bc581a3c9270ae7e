/*
 * Resolves theme colours for views and blends one colour over another after scaling its alpha.
 */
package pure;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

public final class ColorHelper {
    private ColorHelper() {
    }

    /** The colour a theme attribute gives in the view's context; throws if the theme lacks it. */
    public static int getColor(View view, int attr) {
        Context context = view.getContext();
        TypedValue value = new TypedValue();
        // With resolveRefs set to true, references are followed. A false result means the theme
        // lacks the attribute, and the error then names the view's class and the attribute's
        // resource name.
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException(view.getClass().getSimpleName() + " requires a value for the "
                    + context.getResources().getResourceName(attr) + " attribute to be set in your app theme.");
        }
        // A resolved colour resource is loaded through ContextCompat; otherwise data already holds
        // the literal colour.
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }

    /** overlay, its alpha scaled by overlayAlpha, drawn over background. */
    public static int layer(int background, int overlay, float overlayAlpha) {
        // For example, an overlay alpha of 200 with overlayAlpha 0.5 gives an alpha of 100 before
        // compositing over the background.
        int alpha = Math.round(Color.alpha(overlay) * overlayAlpha);
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlay, alpha), background);
    }
}
