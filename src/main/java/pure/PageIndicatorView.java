/*
 * Draws one dot per page of a PagerView. It redraws whenever the pager reports a page change and
 * then passes that change on to its own listener. The size of the dots and the gaps between them
 * come from a 4dp radius.
 */
package pure;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/** A row of dots, one per page of a PagerView; the current page's dot is dark. */
public class PageIndicatorView extends View implements PagerView.OnPageChangeListener {
    public PagerView pager;
    public PagerView.OnPageChangeListener listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float radius;

    public PageIndicatorView(Context context) {
        super(context);
        // 4dp in pixels: 4 on a density-1 screen and 12 on a density-3 screen.
        radius = 4 * context.getResources().getDisplayMetrics().density;
    }

    public void setViewPager(PagerView pager) {
        this.pager = pager;
        // Registers itself as the pager's single listener, replacing any listener set on the pager
        // before.
        pager.setPageListener(this);
        invalidate();
    }

    /** Told of each page change after the dots are updated. */
    public void setOnPageChangeListener(PagerView.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageSelected(int position) {
        invalidate();
        // Forwards only after invalidate, so the dots are already scheduled to redraw.
        if (listener != null) listener.onPageSelected(position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Four radii tall, so 16 pixels at density 1, leaving a margin around each dot.
        int height = (int) (radius * 4);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws nothing until a pager is set.
        if (pager == null) return;
        int count = pager.getPageCount();
        // The dots are 3 radii apart, centre to centre, which leaves one radius of space between
        // neighbouring dots.
        float gap = radius * 3;
        // Centres the row. Example: width 300, radius 4 and 3 pages give gap 12 and x = (300 - 24)
        // / 2 = 138, so the dots sit at 138, 150 and 162.
        float x = (getWidth() - (count - 1) * gap) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == pager.getCurrentItem() ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(x + i * gap, getHeight() / 2f, radius, paint);
        }
    }
}
