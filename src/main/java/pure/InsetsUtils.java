package pure;

import android.view.View;

public final class InsetsUtils {
    private InsetsUtils() {
    }

    public interface OnApplyWindowInsetsListener {
        SystemInsets onApplyWindowInsets(View view, SystemInsets insets, PaddingState padding);
    }

    /** A view's padding, to change and then apply. */
    public static final class PaddingState {
        public int start;
        public int top;
        public int end;
        public int bottom;

        public PaddingState(int start, int top, int end, int bottom) {
            this.start = start;
            this.top = top;
            this.end = end;
            this.bottom = bottom;
        }

        public void apply(View view) {
            view.setPaddingRelative(start, top, end, bottom);
        }
    }

    /**
     * Calls the listener with each insets the view receives and a copy of the view's padding as it
     * was when this was set, so insets are added to the original padding, never twice.
     */
    public static void doOnApplyWindowInsets(View view, OnApplyWindowInsetsListener listener) {
        PaddingState initial = new PaddingState(view.getPaddingStart(), view.getPaddingTop(),
                view.getPaddingEnd(), view.getPaddingBottom());
        view.setOnApplyWindowInsetsListener((v, insets) -> listener.onApplyWindowInsets(v, new SystemInsets(insets),
                new PaddingState(initial.start, initial.top, initial.end, initial.bottom)).insets);
    }
}
