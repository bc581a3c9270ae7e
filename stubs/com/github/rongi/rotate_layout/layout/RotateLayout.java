// Stand-in for rongi's RotateLayout (not served): lays its child out with width and height swapped
// for a quarter turn and shows it rotated by the angle.
package com.github.rongi.rotate_layout.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class RotateLayout extends ViewGroup {
    private int angle;

    public RotateLayout(Context context) {
        this(context, null);
    }

    public RotateLayout(Context context, AttributeSet attrs) {
        // The library's angle attribute in attrs is not read, so the angle stays 0 until setAngle.
        super(context, attrs);
    }

    /**
     * Angle in degrees, kept to a multiple of 90 in [0, 360).
     */
    public void setAngle(int angle) {
        int normalized = ((Math.round(angle / 90f) * 90) % 360 + 360) % 360;
        if (this.angle != normalized) {
            this.angle = normalized;
            requestLayout();
        }
    }

    private boolean sideways() {
        return angle == 90 || angle == 270;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child == null) {
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
            return;
        }
        if (sideways()) {
            measureChild(child, heightMeasureSpec, widthMeasureSpec);
            setMeasuredDimension(resolveSize(child.getMeasuredHeight(), widthMeasureSpec),
                    resolveSize(child.getMeasuredWidth(), heightMeasureSpec));
        } else {
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(resolveSize(child.getMeasuredWidth(), widthMeasureSpec),
                    resolveSize(child.getMeasuredHeight(), heightMeasureSpec));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        View child = getChildAt(0);
        int width = child.getMeasuredWidth();
        int height = child.getMeasuredHeight();
        int left = (r - l - width) / 2;
        int top = (b - t - height) / 2;
        child.layout(left, top, left + width, top + height);
        // View rotation turns both the drawing and the touch mapping about the child's centre.
        child.setRotation(angle);
    }
}
