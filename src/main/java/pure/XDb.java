package pure;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/** HTTP client settings (made by its builder JNyF) and the connections it opens with them. */
public class XDb {
    private static final int MAX_REDIRECTS = 20;

    public final Proxy proxy;
    public final int connectTimeoutMillis;
    public final int readTimeoutMillis;
    public final SSLSocketFactory sslSocketFactory;
    public final boolean followRedirects;
    public final boolean followSslRedirects;

    public XDb(JNyF builder) {
        proxy = builder.proxy;
        connectTimeoutMillis = builder.connectTimeoutMillis;
        readTimeoutMillis = builder.readTimeoutMillis;
        sslSocketFactory = builder.sslSocketFactory;
        followRedirects = builder.followRedirects;
        followSslRedirects = builder.followSslRedirects;
    }

    /**
     * Sends a GET for url and returns the connection with its response. Redirects are followed
     * when followRedirects is set; one that switches between http and https only when
     * followSslRedirects is set too. Otherwise the redirect response itself is returned. headers
     * are name and value pairs sent with each request; a pair with a null value is left out.
     */
    public HttpURLConnection open(String url, String... headers) throws IOException {
        URL target = new URL(url);
        for (int i = 0; ; i++) {
            HttpURLConnection connection = (HttpURLConnection)
                    (proxy != null ? target.openConnection(proxy) : target.openConnection());
            connection.setConnectTimeout(connectTimeoutMillis);
            connection.setReadTimeout(readTimeoutMillis);
            connection.setInstanceFollowRedirects(false);
            for (int h = 0; h + 1 < headers.length; h += 2) {
                if (headers[h + 1] != null) connection.setRequestProperty(headers[h], headers[h + 1]);
            }
            if (sslSocketFactory != null && connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
            }
            int code = connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            if (!followRedirects || code < 300 || code > 308 || location == null || i == MAX_REDIRECTS) {
                return connection;
            }
            URL next = new URL(target, location);
            if (!next.getProtocol().equals(target.getProtocol()) && !followSslRedirects) {
                return connection;
            }
            connection.disconnect();
            target = next;
        }
    }

    public static class JNyF {
        public Proxy proxy;
        public int connectTimeoutMillis = 10000;
        public int readTimeoutMillis = 10000;
        public SSLSocketFactory sslSocketFactory;
        public boolean followRedirects = true;
        public boolean followSslRedirects = true;

        public JNyF a(Proxy proxy) {
            this.proxy = proxy;
            return this;
        }

        /** Connect timeout. */
        public JNyF a(long timeout, TimeUnit unit) {
            connectTimeoutMillis = (int) unit.toMillis(timeout);
            return this;
        }

        /** Read timeout. */
        public JNyF b(long timeout, TimeUnit unit) {
            readTimeoutMillis = (int) unit.toMillis(timeout);
            return this;
        }

        /** The factory's TLS context already holds the trust manager. */
        public JNyF a(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
            this.sslSocketFactory = sslSocketFactory;
            return this;
        }

        public JNyF a(boolean followRedirects) {
            this.followRedirects = followRedirects;
            return this;
        }

        public JNyF b(boolean followSslRedirects) {
            this.followSslRedirects = followSslRedirects;
            return this;
        }

        public XDb a() {
            return new XDb(this);
        }
    }
}
