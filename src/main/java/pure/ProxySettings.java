/*
 * Finds the HTTP proxy the device uses. On API 23 and later it reads the connectivity service's
 * default proxy; before that it reads the http.proxyHost and http.proxyPort system properties.
 */
package pure;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.ProxyInfo;
import android.os.Build;
import android.text.TextUtils;

import java.net.InetSocketAddress;
import java.net.Proxy;

public final class ProxySettings {
    private ProxySettings() {
    }

    /** The device's HTTP proxy, or null for a direct connection. */
    public static Proxy getProxy(ModelHolder app) {
        String host;
        int port;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            ProxyInfo info = manager == null ? null : manager.getDefaultProxy();
            // A missing connectivity service or no default proxy both mean a direct connection.
            if (info == null) return null;
            host = info.getHost();
            port = info.getPort();
        } else {
            // Before API 23 the platform publishes the global proxy as system properties.
            host = System.getProperty("http.proxyHost");
            // Integer.getInteger falls back to 80 when the property is missing or is not a number.
            port = Integer.getInteger("http.proxyPort", 80);
        }
        if (TextUtils.isEmpty(host)) return null;
        // createUnresolved does no DNS lookup. A port outside 0 to 65535 throws
        // IllegalArgumentException.
        return new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(host, port));
    }
}
