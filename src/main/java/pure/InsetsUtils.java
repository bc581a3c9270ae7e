/*
 * Holder class for a listener type and a padding value, never instantiated.
 */
package pure;

import android.view.View;

public final class InsetsUtils {
    private InsetsUtils() {
    }

    public interface OnApplyWindowInsetsListener {
        /**
         * The listener gets the view's insets and a PaddingState it can change, and returns the
         * insets to pass on.
         */
        SystemInsets onApplyWindowInsets(View view, SystemInsets insets, PaddingState padding);
    }

    /** A view's padding, to change and then apply. */
    public static final class PaddingState {
        /**
         * The fields are public and mutable, so a listener edits them in place and then calls
         * apply.
         */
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
            // Relative padding swaps start and end in right-to-left layouts.
            view.setPaddingRelative(start, top, end, bottom);
        }
    }
}
