/*
 * A RowRenderer for a bold 16-unit heading whose label is the row data itself. It binds with a
 * null callback, so taps do nothing.
 */
package pure;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;

/** A section title; it takes no taps. */
public class TitleRow extends RowRenderer {

    @Override
    public ItemView create(ViewGroup parent) {
        ItemView view = super.create(parent);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setTextSize(16f);
        return view;
    }

    @Override
    public void bind(ItemView view, Object data, ItemCallback callback) {
        // The null callback is what keeps a title from responding to taps.
        super.bind(view, data, null);
    }

    @Override
    protected CharSequence label(Context context, Object data) {
        // The row's data must be a CharSequence, or the cast throws ClassCastException.
        return (CharSequence) data;
    }
}
