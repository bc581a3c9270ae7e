/*
 * Labels a home row with the home_video string filled with the SiteEntry's title; data must be a
 * SiteEntry, or the cast fails.
 */
package pure;

import android.content.Context;

import com.humphleo.pure.browser2.R;

/** A shipped direct video link, a full-width row that opens it. */
public class VideoRow extends RowRenderer {
    @Override
    protected CharSequence label(Context context, Object data) {
        return context.getString(R.string.home_video, ((SiteEntry) data).getTitle());
    }
}
