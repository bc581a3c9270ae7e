/*
 * Builds OkHttp clients with a shared setup: the proxy from ProxySettings when there is one,
 * connect and read timeouts in milliseconds, redirect following, and a custom TLS context for
 * https URLs. createClient reads its values from RequestOptions, while createClientWithTimeouts
 * takes them as arguments, and both end with applySslConfig.
 */
package pure;

import android.text.TextUtils;

import java.net.Proxy;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import okhttp3.OkHttpClient;

public class HttpClientFactory {

    public static OkHttpClient createClient(ModelHolder app, RequestOptions options) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Proxy proxy = ProxySettings.getProxy(app);
        if (proxy != null) {
            builder.proxy(proxy);
        }
        // A zero or negative option falls back to 20000 ms, so an unset timeout of 0 gives 20
        // seconds. The read timeout below follows the same rule.
        long connectTimeout =
                options.getConnectTimeout() > 0 ? options.getConnectTimeout() : 20000L;
        builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        long readTimeout =
                options.getReadTimeout() > 0 ? options.getReadTimeout() : 20000L;
        builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        applySslConfig(builder, options.getUrl());
        builder.followRedirects(true);
        builder.followSslRedirects(options.isFollowSslRedirects());
        return builder.build();
    }

    /**
     * The timeouts are used exactly as given, with no 20000 ms fallback. followSslRedirects stays
     * at OkHttp's default.
     */
    public static OkHttpClient createClientWithTimeouts(
            ModelHolder app,
            long connectTimeout,
            long readTimeout,
            String url) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Proxy proxy = ProxySettings.getProxy(app);
        if (proxy != null) {
            builder.proxy(proxy);
        }
        builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        applySslConfig(builder, url);
        builder.followRedirects(true);
        return builder.build();
    }

    public static void applySslConfig(OkHttpClient.Builder builder, String url) {
        // A null or empty URL, or any scheme other than https, leaves the builder's default TLS
        // setup in place. The check ignores case, so "HTTPS:" also matches.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (!url.toLowerCase().startsWith("https:")) {
            return;
        }
        HttpsTrustManager trustManager = new HttpsTrustManager();
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[] { trustManager }, new SecureRandom());
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (GeneralSecurityException e) {
            // The checked GeneralSecurityException is rethrown unchecked, so neither factory
            // method has to declare it.
            throw new RuntimeException("Security exception configuring SSL context", e);
        }
    }
}
