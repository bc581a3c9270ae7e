/*
 * A single static helper that copies a URL's host into AppConfig.
 */
package pure;

import android.net.Uri;
import android.text.TextUtils;

public final class ConfigUtils {
    private ConfigUtils() {
    }

    /** Takes the host of the given URL as the configured host; a URL without one changes nothing. */
    public static void applyUrl(AppConfig config, String url) {
        String host = Uri.parse(url).getHost();
        // isEmpty catches both a null host, as from a relative or malformed URL, and an empty one.
        if (!TextUtils.isEmpty(host)) {
            config.setHost(host);
        }
    }
}
