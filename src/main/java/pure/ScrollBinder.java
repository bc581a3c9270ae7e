/*
 * Links the site store to the RecyclerView of the home grid, so that callers can read the current
 * sites and jump the grid back to its first item.
 */
package pure;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Joins the site store to the grid that shows it. */
public class ScrollBinder {
    public final SiteCardStore store;
    public final RecyclerView recyclerView;

    public ScrollBinder(SiteCardStore store, RecyclerView recyclerView) {
        this.store = store;
        this.recyclerView = recyclerView;
    }

    public List<SiteEntry> sites() {
        // Goes to the store on every call, so each call gets a new list that reflects removals
        // made since the last one.
        return store.getAll();
    }

    public void scrollToTop() {
        // Jumps to position 0 at once, without a smooth scroll animation.
        recyclerView.scrollToPosition(0);
    }
}
