/*
 * Receives download results from page JavaScript and turns them into controller notifications or
 * submitted download tasks. Each JavascriptInterface method packs its data into a Bundle and posts
 * it with a message code. handleMessage then dispatches the codes to the handlers. A successful
 * payload becomes a DownloadTask for the WebView's current URL. A DownloadListener is kept in
 * listeners until its callback runs.
 */
package pure;

import android.os.Bundle;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.humphleo.pure.browser2.R;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadBridge extends WebBridge<MainController> {
    private static final int MSG_SUCCESS = 1;
    private static final int MSG_FAILED = 2;
    private static final int MSG_READY = 3;

    /**
     * Keeps each submitted listener reachable until its onDownloadFinished removes it.
     */
    public List<DownloadObserver> listeners = new ArrayList<>();

    public DownloadBridge(WebView webView) {
        super(webView, true);
    }

    @JavascriptInterface
    public void onDownloadInfoFailed(String message) {
        Bundle data = new Bundle();
        data.putString("onJsonException", message);

        postMessage(MSG_FAILED, data);
    }

    @JavascriptInterface
    public void onDownloadInfoSuccess(String detail) {
        Bundle data = new Bundle();
        // The detail string travels as UTF-8 bytes; a null detail posts a null array, which
        // handleDownloadData treats as failure.
        data.putByteArray("onSuccess", detail == null ? null : detail.getBytes(Charset.forName("UTF-8")));
        postMessage(MSG_SUCCESS, data);
    }

    @JavascriptInterface
    public void showSource(String htmlSource) {

    }

    @JavascriptInterface
    public void readyDownload(String readyDetail) {

        try {
            // Malformed JSON is printed and nothing is posted; a missing "detail" key yields an
            // empty string from optString.
            JSONObject json = new JSONObject(readyDetail);

            Bundle data = new Bundle();
            data.putString("onReady", json.optString("detail"));
            postMessage(MSG_READY, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    @Override
    public void handleMessage(Message msg) {
        // Message codes other than these three are ignored.
        switch (msg.what) {
            case MSG_SUCCESS:
                handleDownloadData(msg.getData().getByteArray("onSuccess"));
                break;
            case MSG_FAILED:
                showDownloadFailure();
                break;
            case MSG_READY:
                showDownloadReady(msg.getData().getString("onReady"));
                break;
        }
    }

    public final void handleDownloadData(byte[] data) {
        // Only a non-null payload creates a task, keyed by whatever URL the WebView shows when
        // this runs.
        if (data != null) {
            String url = webView.getUrl();

            DownloadTask task = controller.getTaskFactory().createTask(url);
            DownloadListener listener = new DownloadListener();
            listeners.add(listener);

            controller.getRequestFactory().submit(listener, task, data);
        } else {
            showDownloadFailure();
        }
    }

    public final void showDownloadFailure() {
        notifyController(R.id.mk);
    }

    public final void showDownloadReady(String detail) {
        notifyController(R.id.mh, detail);
    }

    /**
     * Reports a finished task to the controller and always unregisters itself, swallowing any
     * exception on the way.
     */
    private class DownloadListener implements DownloadObserver {
        public DownloadListener() {
        }

        @Override
        public void onDownloadFinished(BaseTask downloadTask, DownloadInfo downloadInfo, Object obj) {
            try {
                if (downloadTask == null) {
                    return;
                }

                // Only DONE continues past this point.
                if (downloadTask.getStatus() != BaseTask.DONE) {
                    return;
                }

                // Only a DONE task that is a DownloadTask reaches the controller notification.
                if (downloadTask instanceof DownloadTask) {
                    switch (downloadTask.getStatus()) {
                        case BaseTask.DONE:
                            DownloadBridge.this.notifyController(R.id.mi);
                            break;
                        case BaseTask.FAILED:
                            DownloadBridge.this.notifyController(R.id.mj);
                        default:
                            return;
                    }
                }
            } catch (Exception ignored) {

            } finally {
                // Runs on every path, including the early returns, so no listener stays in the
                // list after its callback.
                listeners.remove(this);
            }

        }
    }
}
