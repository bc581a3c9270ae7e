/*
 * Gives each fragment its own main-looper Handler that passes its messages to handleMessage, with
 * helpers to send, delay and remove them. onDestroyView clears everything still pending. The
 * client comes from ModelHolder.getInstance() in the constructor, so the app object must exist
 * before any fragment is made. Back handling runs from consumeBackPress through handleBackPress to
 * onBackPressed, which subclasses override.
 */
package pure;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A fragment of the app: it knows the app (client), gets the app's messages through its activity,
 * has its own delayed messages and answers back presses.
 */
public class BaseFragment<T extends ModelHolder> extends ScreenFragment {
    public T client;
    public Handler handler;

    @SuppressWarnings("unchecked")
    public BaseFragment() {
        client = (T) ModelHolder.getInstance();
        handler = new Handler(Looper.getMainLooper(), msg -> {
            handleMessage(msg);
            return true;
        });
    }

    public void handleMessage(Message msg) {
    }

    public void sendMessageDelayed(int what, long delayMillis) {
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public void sendMessageDelayed(Message msg, long delayMillis) {
        handler.sendMessageDelayed(msg, delayMillis);
    }

    public void removeMessages(int what) {
        handler.removeMessages(what);
    }

    /** Pending own messages are dropped with the view. */
    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
    }

    /** The fragment is added and the app's current tab has loaded. */
    public boolean isCurrentTabReady() {
        // isAdded is checked first, so a detached fragment never queries the client.
        return isAdded() && client.isCurrentTabReady();
    }

    /** True when the fragment consumed the back press. */
    public boolean onBackPressed() {
        return false;
    }

    public boolean handleBackPress() {
        return onBackPressed();
    }

    /** Asks the fragment once whether it consumes the back press. */
    public boolean consumeBackPress() {
        return handleBackPress();
    }
}
