/*
 * Tells a GridLayoutManager how many of the grid's columns each adapter position spans by asking
 * the RowAdapter, which gets the span count so that a full-width row can return all of it.
 */
package pure;

import androidx.recyclerview.widget.GridLayoutManager;

/** Grid cells per row as the row's renderer asks: one for a site tile, the full width for the rest. */
public class SpanSizer extends GridLayoutManager.SpanSizeLookup {
    /**
     * Should match the span count of the GridLayoutManager this lookup serves, because the
     * adapter's answers are measured against it.
     */
    public final int spanCount;
    public final RowAdapter adapter;

    public SpanSizer(int spanCount, RowAdapter adapter) {
        this.spanCount = spanCount;
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.getSpanSize(position, spanCount);
    }
}
