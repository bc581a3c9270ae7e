/*
 * Turns a web view into the app's browser page, and init must be called once after construction.
 * init enables JavaScript and DOM storage, attaches a DownloadBridge, and installs clients that
 * turn page start, page finish and progress changes into messages sent through ModelHolder. A page
 * start also clears the inherited loadComplete flag. Each progress change first updates the
 * inherited progress and then posts its message, so a receiver reading the view already sees the
 * new value.
 */
package pure;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.humphleo.pure.browser2.R;

/**
 * The browser's web view. Its page events go out as app messages whose obj is this view:
 * browser_page_started and browser_page_finished (arg1 0), browser_progress (arg1 the progress).
 * The page's videos are reported through the DownloadBridge it carries.
 */
public class BrowserWebView extends ProgressWebView {
    public BrowserWebView(Context context) {
        super(context);
    }

    public void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        new DownloadBridge(this);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadComplete = false;
                post(R.id.browser_page_started, 0);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                post(R.id.browser_page_finished, 0);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                setLoadProgress(newProgress);
                post(R.id.browser_progress, newProgress);
            }
        });
    }

    private void post(int what, int arg1) {
        // Message.obtain draws from the platform's shared message pool, and the target handler is
        // null because ModelHolder.sendMessage does the delivery.
        ModelHolder.getInstance().sendMessage(Message.obtain(null, what, arg1, 0, this));
    }

    public String getWebTitle() {
        String title = getTitle();
        // getTitle may be null before a page has loaded, so callers get an empty string instead of
        // null.
        return title != null ? title : "";
    }

    public void evaluate(String script) {
        // With a null result callback the script's return value is discarded. Like
        // evaluateJavascript itself, this must run on the UI thread.
        evaluateJavascript(script, null);
    }
}
