/*
 * Renders a SiteEntry as a grid tile one span wide: centred single-line text with an icon above
 * it. The icon is chosen by the site's kind. A long press passes the site to the callback's
 * onRemove.
 */
package pure;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.humphleo.pure.browser2.R;

/** A site tile, one grid cell wide: a tap opens it, a long press asks to remove it. */
public class SiteRow extends RowRenderer {

    @Override
    public int getSpanSize(int spanCount) {
        // Always one span whatever spanCount is, so a grid with 4 spans fits 4 tiles in a row.
        return 1;
    }

    @Override
    public ItemView create(ViewGroup parent) {
        ItemView view = super.create(parent);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(12f);
        view.setSingleLine(true);
        // The 4 dp gap between the icon and the label is turned into pixels for this screen.
        view.setCompoundDrawablePadding(DisplayUtils.dpToPx(parent.getContext(), 4f));
        return view;
    }

    @Override
    public void bind(ItemView view, Object data, ItemCallback callback) {
        super.bind(view, data, callback);
        SiteEntry site = (SiteEntry) data;
        // The drawable goes in the top slot, so the icon sits above the title; local sites get
        // their own icon.
        view.setCompoundDrawablesWithIntrinsicBounds(0,
                site.getKind() == SiteEntry.TYPE_LOCAL ? R.drawable.home_site_local : R.drawable.home_site, 0, 0);
        // Returning true consumes the long press, so no click follows it.
        view.setOnLongClickListener(v -> {
            callback.onRemove(site);
            return true;
        });
    }

    @Override
    protected CharSequence label(Context context, Object data) {
        return ((SiteEntry) data).getTitle();
    }
}
