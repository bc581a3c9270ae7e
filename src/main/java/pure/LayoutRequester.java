/*
 * Runnable that makes the TextInputLayout's edit text request a new layout pass; editText must be
 * non-null when run.
 */
package pure;

import com.google.android.material.textfield.TextInputLayout;

public class LayoutRequester implements Runnable {
    public final TextInputLayout layout;

    public LayoutRequester(TextInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        this.layout.editText.requestLayout();
    }
}
