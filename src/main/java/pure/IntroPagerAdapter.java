/*
 * Adapts a BaseAdapter into the page interface the intro pager uses. Page count, page views and
 * change notices all go straight to the wrapped adapter.
 */
package pure;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/** The intro pager's pages, taken from the fragment's page adapter. */
public class IntroPagerAdapter {
    public final BaseAdapter pages;

    public IntroPagerAdapter(BaseAdapter pages) {
        this.pages = pages;
    }

    public int getPageCount() {
        return pages.getCount();
    }

    public View getPageView(int position, ViewGroup parent) {
        // Passing null as the convertView means no view is recycled, so each call asks the adapter
        // for a new view.
        return pages.getView(position, null, parent);
    }

    /** The page count changed: the pager rebuilds its pages. */
    public void notifyPagesChanged() {
        // Observers registered through registerObserver hear this change.
        pages.notifyDataSetChanged();
    }

    public void registerObserver(DataSetObserver observer) {
        pages.registerDataSetObserver(observer);
    }
}
