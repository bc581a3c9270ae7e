/*
 * Shows one URL in a full-screen WebView. onCreate loads the URL from the extra, back walks the
 * page history before leaving, and onDestroy frees the view.
 */
package pure;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows a web page (such as the privacy policy): the URL comes in the clause_html_name extra. */
public class WebPageActivity extends BaseActivity<MainController> {
    public static final String EXTRA_URL = "clause_html_name";

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // With a WebViewClient set, tapped links load inside this view and do not open another
        // app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // A missing or empty extra leaves the view blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Destroyed before super.onDestroy; the view is not used after that.
        webView.destroy();
        super.onDestroy();
    }
}
