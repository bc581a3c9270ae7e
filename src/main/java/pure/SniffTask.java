/*
 * Loads one page in an off-screen WebView with JavaScript and DOM storage on, and SCRIPT_DELAY_MS
 * after the page finishes loading it evaluates SCRIPT so that the page's media reach the
 * DownloadBridge. start arms the timeout message lq on the controller, and any load error is
 * posted as lo. cancel drops the pending script run and the timeout, then destroys the view. After
 * that, sniff does nothing and getUrl falls back to the requested url. Call start before anything
 * else, because every other method reads the fields that start sets.
 */
package pure;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.humphleo.pure.browser2.R;

/**
 * Finds the videos of one page: loads it in an unseen web view that carries a DownloadBridge and,
 * once the page has run its own scripts, runs SCRIPT, which reports the page's media to the
 * bridge. The bridge fills the task store and tells the screens (mi). A page that fails to load
 * sends lo; a page that reports nothing within TIMEOUT_MS lets lq arrive.
 */
public class SniffTask {
    /** Reports the page's video and audio sources and its links to video files. */
    public static final String SCRIPT = "(function(){var seen={},videos=[];"
            + "function add(u,t){if(!u||seen[u]||u.indexOf('blob:')==0)return;seen[u]=1;"
            + "videos.push({url:u,title:document.title,type:t||''});}"
            + "var m=document.querySelectorAll('video,audio,video source,audio source');"
            + "for(var i=0;i<m.length;i++)add(m[i].currentSrc||m[i].src,m[i].type);"
            + "var a=document.querySelectorAll('a[href]');"
            + "for(var j=0;j<a.length;j++)if(/\\.(mp4|m3u8|webm)(\\?|$)/i.test(a[j].href))add(a[j].href,'');"
            + "var b=window.DownloadBridge;if(!b)return;"
            + "if(videos.length)b.onDownloadInfoSuccess(JSON.stringify({title:document.title,videos:videos}));"
            + "else b.onDownloadInfoFailed('no video');})();";
    /** ml's code that runs the script again, e.g. after the page started its player. */
    public static final int EVENT_SNIFF_AGAIN = 1;
    public static final long SCRIPT_DELAY_MS = 3000;
    public static final long TIMEOUT_MS = 30000;

    /**
     * Runs the delayed script on the main thread, where the WebView must be used. cancel empties
     * this handler, so a pending run can't outlive the task.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MainController controller;
    public String url;
    public WebView webView;

    /**
     * The controller is the WebView's context. The timeout message is armed before loadUrl, so
     * even a page that never finishes loading or never reports still ends in lq after 30000 ms.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void start(MainController controller, String url) {
        this.controller = controller;
        this.url = url;
        webView = new WebView(controller);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The instance isn't kept here; the web view carries it, and SCRIPT reaches it as
        // window.DownloadBridge.
        new DownloadBridge(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String finishedUrl) {
                // A page can finish more than once, for example through redirects or reloads.
                // Clearing first means that only the last finish schedules a run, 3000 ms after
                // it. Two finishes 1 s apart give one script run, 3 s after the second.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(SniffTask.this::sniff, SCRIPT_DELAY_MS);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The timeout stays armed here; only cancel removes lq.
                controller.sendMessage(R.id.lo);
            }
        });
        // Goes through the controller's own queue, not this handler, which is why cancel removes
        // it separately by its id.
        controller.sendMessageDelayed(R.id.lq, TIMEOUT_MS);
        webView.loadUrl(url);
    }

    /**
     * Can be called many times; each call evaluates SCRIPT again and reports afresh. After cancel,
     * webView is null and the call does nothing.
     */
    public void sniff() {
        if (webView != null) {
            webView.evaluateJavascript(SCRIPT, null);
        }
    }

    /** The page's address as loaded (after redirects): the task store knows the page by it. */
    public String getUrl() {
        // After a redirect this is the final address. Before anything has loaded, or after cancel,
        // the requested url is returned.
        String loaded = webView != null ? webView.getUrl() : null;
        return loaded != null ? loaded : url;
    }

    public void onEvent(int code) {
        if (code == EVENT_SNIFF_AGAIN) {
            sniff();
        }
    }

    public void cancel() {
        // The script run and the timeout are cleared before the view is destroyed, so neither can
        // fire on a dead task. Setting the field to null makes a second cancel harmless.
        handler.removeCallbacksAndMessages(null);
        controller.removeMessages(R.id.lq);
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
    }
}
