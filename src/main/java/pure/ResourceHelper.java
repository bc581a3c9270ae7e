/*
 * Reads a colour-list attribute, preferring a referenced resource resolved through ContextCompat
 * over the attribute's own value.
 */
package pure;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import androidx.core.content.ContextCompat;

public final class ResourceHelper {
    private ResourceHelper() {
    }

    /** The colour list at index: a referenced colour resource, or an inline colour. */
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        int id = attributes.getResourceId(index, 0);
        // A resource id of 0 means an inline value such as a literal colour, which goes straight
        // to the TypedArray lookup; that lookup returns null when the attribute is unset.
        if (id != 0) {
            ColorStateList list = ContextCompat.getColorStateList(context, id);
            if (list != null) {
                return list;
            }
        }
        return attributes.getColorStateList(index);
    }
}
