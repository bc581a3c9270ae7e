/*
 * Turns a link into an Intent and starts it through ActivityLauncher. http(s) links go to the home
 * activity as data; anything else goes out as ACTION_VIEW.
 */
package pure;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens a link: web links in the app's browser (the home screen with the URL as data), other
 * links (market:, intent schemes) in the app that handles them. With no link it opens the home
 * ad's destination.
 */
public class LinkTask {
    public final ModelHolder app;
    public final AdController adController;

    public LinkTask(ModelHolder app, AdController adController) {
        this.app = app;
        this.adController = adController;
    }

    public void open(String url) {
        // An empty or null link falls back to the ad destination. If that is empty as well,
        // nothing opens.
        if (TextUtils.isEmpty(url)) {
            url = adController.getAdConfig().getDestUrl();
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        Intent intent;
        // The scheme is compared as written, so an upper-case scheme, or a link with no scheme,
        // takes the ACTION_VIEW branch.
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            intent = new Intent(app, ActivityRegistry.homeActivity());
            intent.setData(uri);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        ActivityLauncher.start(app, intent);
    }
}
