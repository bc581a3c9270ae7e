/*
 * Reuses the base binding for the label and tap, then adds a long press that shows the rules and
 * returns true to use up the press. The data must be a PlaylistItem, and its title is the label.
 */
package pure;

import android.content.Context;

/** The site the roulette picked: a tap opens it, a long press shows the roulette's rules. */
public class RouletteRow extends RowRenderer {

    @Override
    public void bind(ItemView view, Object data, ItemCallback callback) {
        super.bind(view, data, callback);
        view.setOnLongClickListener(v -> {
            callback.onRules();
            return true;
        });
    }

    @Override
    protected CharSequence label(Context context, Object data) {
        return ((PlaylistItem) data).getTitle();
    }
}
