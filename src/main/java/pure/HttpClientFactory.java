package pure;

import android.text.TextUtils;

import java.net.Proxy;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class HttpClientFactory {

    public static XDb createClient(ModelHolder activity, RequestOptions actionEnv) {
        XDb.JNyF builder = new XDb.JNyF();
        Proxy proxy = ProxySettings.getProxy(activity);
        if (proxy != null) {
            builder.a(proxy);
        }
        // A connect timeout of zero or less falls back to 20000 ms, so an unset option still gives
        // a 20 s limit.
        long connectTimeout =
                actionEnv.getConnectTimeout() > 0 ? actionEnv.getConnectTimeout() : 20000L;
        builder.a(connectTimeout, TimeUnit.MILLISECONDS);
        // Read timeout uses the same rule: a value of zero or less becomes 20000 ms.
        long readTimeout =
                actionEnv.getReadTimeout() > 0 ? actionEnv.getReadTimeout() : 20000L;
        builder.b(readTimeout, TimeUnit.MILLISECONDS);
        applySslConfig(builder, actionEnv.getUrl());
        builder.a(true);
        builder.b(actionEnv.isFollowSslRedirects());
        return builder.a();
    }

    /**
     * Unlike createClient, both timeouts are used exactly as passed, with no default, and the
     * SSL-redirect setting is not touched.
     */
    public static XDb createClientWithTimeouts(
            ModelHolder activity,
            long connectTimeout,
            long readTimeout,
            String url) {
        XDb.JNyF builder = new XDb.JNyF();
        Proxy proxy = ProxySettings.getProxy(activity);
        if (proxy != null) {
            builder.a(proxy);
        }
        builder.a(connectTimeout, TimeUnit.MILLISECONDS);
        builder.b(readTimeout, TimeUnit.MILLISECONDS);
        applySslConfig(builder, url);
        builder.a(true);
        return builder.a();
    }

    /**
     * Only URLs whose scheme is https, in any letter case, get their own TLS context; null, empty
     * or other URLs leave the builder unchanged.
     */
    public static void applySslConfig(XDb.JNyF builder, String url) {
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
            builder.a(sslContext.getSocketFactory(), trustManager);
        } catch (GeneralSecurityException e) {
            // A failure to build the TLS context is rethrown unchecked, so callers need not
            // declare GeneralSecurityException.
            throw new RuntimeException("Security exception configuring SSL context", e);
        }
    }
}
