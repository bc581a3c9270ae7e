/*
 * An EditText for the home screen that reacts to the keyboard's Go action or a hardware Enter
 * press. It turns the trimmed text into an address with BrowserPresenter.toUrl and sends it to
 * ModelHolder as a message with what R.id.km. It then clears the box and hides the keyboard.
 */
package pure;

import android.content.Context;
import android.os.Message;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.humphleo.pure.browser2.R;

/** The home search box: the typed address, or the search of the typed words, is sent to be opened (message km). */
public class SearchBox extends EditText {

    public SearchBox(Context context) {
        super(context);
        setImeOptions(EditorInfo.IME_ACTION_GO);
        setOnEditorActionListener((v, actionId, event) -> {
            // IME actions usually arrive with a null event, so the null check comes first; only
            // the key-down half of a hardware Enter counts, which stops a key-up from sending the
            // text a second time.
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            // Returning false leaves any other editor action to the default handling.
            if (actionId != EditorInfo.IME_ACTION_GO && !enter) {
                return false;
            }
            String text = getText().toString().trim();
            // Blank or whitespace-only input sends nothing and keeps the text and the keyboard as
            // they are.
            if (!text.isEmpty()) {
                ModelHolder.getInstance().sendMessage(Message.obtain(null, R.id.km, BrowserPresenter.toUrl(text)));
                setText("");
                KeyboardUtils.hide(context, this);
            }
            // Returning true consumes the action even when nothing was sent.
            return true;
        });
    }
}
