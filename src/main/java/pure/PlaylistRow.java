/*
 * A row renderer that takes its label from a string resource.
 */
package pure;

import android.content.Context;

import com.humphleo.pure.browser2.R;

/** The box of the preloaded VIDEO_BROWSER_SITES_2 placement; a tap shows the placement. */
public class PlaylistRow extends RowRenderer {
    @Override
    protected CharSequence label(Context context, Object data) {
        // The label is read through the context's resources, so it follows the device language.
        return context.getString(R.string.home_more_videos);
    }
}
