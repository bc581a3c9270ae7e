/*
 * Builds every page of the adapter as a child view but shows only the current one. Changing page
 * swaps which child is visible, and each page keeps its index as its child position. The adapter's
 * observer rebuilds the children whenever the data changes. Touch handling takes over the gesture
 * from the children once the finger has moved sideways beyond the touch slop. On release, a move
 * beyond the slop steps exactly one page.
 */
package pure;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/** Shows one page of its adapter at a time; a horizontal swipe moves to the next or previous page. */
public class PagerView extends FrameLayout {
    public IntroPagerAdapter adapter;
    public int currentItem;
    public OnPageChangeListener pageListener;
    public float downX;
    public boolean dragging;
    /**
     * The system's scaled touch slop, in pixels. Movement inside it is not treated as a swipe.
     */
    public final int touchSlop;

    public final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Rebuilds all the pages whenever the adapter reports a change.
            populate();
        }
    };

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    public PagerView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(IntroPagerAdapter adapter) {
        this.adapter = adapter;
        // The observer is added before the first populate, so later changes to the adapter reach
        // this pager.
        adapter.registerObserver(observer);
        populate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public int getPageCount() {
        return adapter == null ? 0 : adapter.getPageCount();
    }

    public void setPageListener(OnPageChangeListener listener) {
        pageListener = listener;
    }

    /** Rebuilds the page views; the current page stays when it still exists. */
    public void populate() {
        // The old page views are dropped, and every page is created again from the adapter.
        removeAllViews();
        int count = getPageCount();
        // Clamps the current page to the new count. Example: page 4 with 3 pages becomes page 2;
        // with 0 pages it becomes 0 and no children are added.
        if (currentItem >= count) currentItem = Math.max(0, count - 1);
        for (int i = 0; i < count; i++) {
            View page = adapter.getPageView(i, this);
            // Only the current page is VISIBLE; the others are GONE.
            page.setVisibility(i == currentItem ? VISIBLE : GONE);
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setCurrentItem(int item) {
        // Out-of-range targets and the current page are ignored, so the listener hears only real
        // changes. populate never notifies the listener.
        if (item < 0 || item >= getPageCount() || item == currentItem) return;
        // Works only because populate adds pages in index order, so child i is page i.
        getChildAt(currentItem).setVisibility(GONE);
        currentItem = item;
        getChildAt(item).setVisibility(VISIBLE);
        if (pageListener != null) pageListener.onPageSelected(item);
    }

    /** The host paused: a drag in progress is dropped. */
    public void onHostPause() {
        // An ACTION_UP that arrives after a pause then changes no page.
        dragging = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            // Returns false on down, so the child still receives the touch.
            dragging = true;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Takes over the gesture once horizontal travel exceeds the slop, while a drag is
            // active.
            return dragging && Math.abs(ev.getX() - downX) > touchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = true;
        } else if (action == MotionEvent.ACTION_UP && dragging) {
            float dx = ev.getX() - downX;
            // Example with a slop of 8: dx = -30 moves to the next page, dx = 30 to the previous
            // one, and dx = 5 does nothing.
            if (dx < -touchSlop) setCurrentItem(currentItem + 1);
            else if (dx > touchSlop) setCurrentItem(currentItem - 1);
        }
        // Clears the drag on up or cancel, so a stale start point is never reused.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) dragging = false;
        // Always consumes the touch, so the rest of the gesture keeps coming here.
        return true;
    }
}
