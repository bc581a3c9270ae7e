package pure;

import android.content.Context;

/** The box of the preloaded VIDEO_BROWSER_SITES_2 placement, named by its tag. */
public class PlaylistRow extends RowRenderer {
    @Override
    protected CharSequence label(Context context, Object data) {
        return ((PlaylistEntry) data).getPlacement().getTag();
    }
}
