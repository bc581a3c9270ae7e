/*
 * Gives a FrameLayout the app object as host, looked up through ModelHolder.getInstance() at
 * construction, plus the context it was built with. The three constructors chain down to the full
 * one. Subclasses inflate their layout into themselves with setContentLayout and send messages to
 * the app through host.
 */
package pure;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/** A view built from a layout, with the app at hand as host: its clicks become app messages. */
public class BaseView<C extends ModelHolder> extends FrameLayout {
    public C host;
    public final Context context;

    public BaseView(Context context) {
        this(context, null);
    }

    public BaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("unchecked")
    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        host = (C) ModelHolder.getInstance();
        this.context = context;
    }

    public void setContentLayout(int layoutId) {
        // attachToRoot true adds the layout's views as children of this frame.
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
    }

    public void sendMessage(Message msg) {
        host.sendMessage(msg);
    }

    /** An event of this view's own, by index. */
    public void handleEvent(int index) {
    }
}
