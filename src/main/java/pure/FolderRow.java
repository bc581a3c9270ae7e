/*
 * Row renderer whose label ignores data and always reads the home_more_sites string from the given
 * context's resources.
 */
package pure;

import android.content.Context;

import com.humphleo.pure.browser2.R;

/** The "more sites" box of the VIDEO_BROWSER_SITES placement; a tap shows the placement. */
public class FolderRow extends RowRenderer {
    @Override
    protected CharSequence label(Context context, Object data) {
        return context.getString(R.string.home_more_sites);
    }
}
