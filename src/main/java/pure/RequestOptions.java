/*
 * Carries the settings for one request in public mutable fields. The constructor sets only url;
 * timeouts start at 0 and followSslRedirects at false.
 */
package pure;

/** Per-request client settings; a timeout of 0 means the client's default. */
public class RequestOptions {
    public String url;
    public long connectTimeout;
    public long readTimeout;
    public boolean followSslRedirects;

    public RequestOptions(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public boolean isFollowSslRedirects() {
        return followSslRedirects;
    }
}
