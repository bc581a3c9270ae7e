/*
 * An EditText for addresses whose getter trims blanks and whose setter replaces the whole text.
 */
package pure;

import android.content.Context;
import android.widget.EditText;

/** The browser's address field. */
public class UrlEditText extends EditText {

    public UrlEditText(Context context) {
        super(context);
    }

    /** What the user typed, without surrounding blanks. */
    public String getTextContext() {
        return getText().toString().trim();
    }

    public void setEditText(String text) {
        setText(text);
    }
}
