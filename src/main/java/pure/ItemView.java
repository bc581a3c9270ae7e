/*
 * Text view that stores the item it shows and the callback a tap goes to; bind replaces both
 * together with the text.
 */
package pure;

import android.content.Context;
import android.widget.TextView;

/** A row of the home grid: a text with the item it shows and the callback a tap goes to. */
public class ItemView extends TextView {
    public Object item;
    public ItemCallback callback;

    public ItemView(Context context) {
        super(context);
        setOnClickListener(new OwnerClickListener(this));
    }

    public void bind(Object item, CharSequence text, ItemCallback callback) {
        this.item = item;
        this.callback = callback;
        setText(text);
        // Passing a null callback makes the row non-clickable.
        setClickable(callback != null);
    }
}
