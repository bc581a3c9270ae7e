/*
 * A row whose label is the item's title. data must be a PlaylistItem, or the cast throws.
 */
package pure;

import android.content.Context;

/** The site the movie box found; a tap opens it. */
public class MovieRow extends RowRenderer {
    @Override
    protected CharSequence label(Context context, Object data) {
        return ((PlaylistItem) data).getTitle();
    }
}
