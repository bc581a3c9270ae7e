/*
 * A base activity that creates the presenter and then the view delegate after the base onCreate,
 * and calls onResumeLayout after each base onResume. The factories' return values are not stored
 * here. dispatchTouchEvent notes where a touch began if it starts within 20 dp of the left edge.
 * On release, a rightward travel of more than a third of the window width counts as back, unless a
 * drawer is out.
 */
package pure;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * An activity split into a presenter and a view delegate, made in onCreate. With swipe enabled,
 * a swipe to the right that starts at the left edge acts as back, unless it drew out a drawer.
 */
public abstract class PresenterActivity<P, V> extends BaseActivity<ModelHolder> {
    /**
     * -1 means no edge swipe is under way. Any other value is the x where the touch went down.
     */
    public float swipeStartX = -1;

    public abstract P createPresenter();

    public abstract V createViewDelegate();

    public abstract boolean isSwipeEnabled();

    /** Runs on each resume, after the fragments resumed. */
    public abstract void onResumeLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createPresenter();
        createViewDelegate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeLayout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isSwipeEnabled()) {
            // The edge zone is 20 dp, which is 60 pixels at density 3.
            float edge = 20 * getResources().getDisplayMetrics().density;
            int width = getWindow().getDecorView().getWidth();
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A touch that starts beyond the zone sets -1, so ordinary taps never trigger
                    // back.
                    swipeStartX = ev.getX() <= edge ? ev.getX() : -1;
                    break;
                case MotionEvent.ACTION_UP:
                    // Example: on a window 1080 pixels wide, a swipe starting at x 10 must end
                    // past x 370, that is 10 plus 360.
                    if (swipeStartX >= 0 && ev.getX() - swipeStartX > width / 3f
                            && !drawerShown(getWindow().getDecorView())) {
                        // The start is reset before onBackPressed so the next release cannot fire
                        // back again. Returning true keeps this up event from reaching the views.
                        swipeStartX = -1;
                        onBackPressed();
                        return true;
                    }
                    // Any other release ends the swipe, so the next one needs a fresh touch at the
                    // edge.
                    swipeStartX = -1;
                    break;
                default:
                    break;
            }
        }
        // Down, move and unconsumed up events all pass on, so views still see the gesture.
        return super.dispatchTouchEvent(ev);
    }

    /** Whether a shown DrawerLayout under view has its start drawer out, even in part. */
    private static boolean drawerShown(View view) {
        // Hidden subtrees are skipped, so a drawer inside an invisible container does not block
        // the swipe.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // isDrawerVisible counts a drawer that is only partly out, so a swipe that pulled a drawer
        // open is not taken as back.
        if (view instanceof DrawerLayout && ((DrawerLayout) view).isDrawerVisible(Gravity.START)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            // A depth-first search that stops at the first drawer found out.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (drawerShown(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
