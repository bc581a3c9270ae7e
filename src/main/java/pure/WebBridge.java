/*
 * Base for script bridges. JavaScript calls arrive off the main thread, and postMessage queues
 * their work on this handler, which is bound to the main looper. notifyController passes results
 * to the app's ModelHolder.
 */
package pure;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

/**
 * A JavaScript interface of a web view. Its callbacks come on a JavaScript thread: they post
 * messages to this handler, which does the work on the main thread and tells the app.
 */
public abstract class WebBridge<C extends ModelHolder> extends Handler {
    public final WebView webView;
    public final C controller;

    /** With attach, the bridge is added to the web view under its class name (DownloadBridge). */
    @SuppressWarnings("unchecked")
    public WebBridge(WebView webView, boolean attach) {
        // Bound to the main looper whatever thread builds the bridge, so handleMessage always runs
        // on the main thread.
        super(Looper.getMainLooper());
        this.webView = webView;
        // Unchecked cast: a ModelHolder of another type fails only where it is used as C.
        this.controller = (C) ModelHolder.getInstance();
        // The JavaScript name is the runtime class's simple name, so renaming a subclass changes
        // the name that pages must call.
        if (attach) webView.addJavascriptInterface(this, getClass().getSimpleName());
    }

    public void postMessage(int what, Bundle data) {
        // obtainMessage targets this handler and reuses pooled messages.
        Message msg = obtainMessage(what);
        msg.setData(data);
        sendMessage(msg);
    }

    public void notifyController(int what) {
        controller.sendMessage(what);
    }

    public void notifyController(int what, Object obj) {
        controller.sendMessage(Message.obtain(null, what, obj));
    }
}
