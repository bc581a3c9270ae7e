package pure;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A kind of server request, run off the main thread with the sink's config, the endpoint's
 * params and the caller's arguments; what run returns is the request's result.
 */
public abstract class Request2 {
    public final ModelHolder client;
    public final Target target;

    public Request2(ModelHolder client, Target target) {
        this.client = client;
        this.target = target;
    }

    public abstract Object run(Config config, Params params, Object[] args) throws DownloadInfo;

    /**
     * Sends method to the endpoint (with "/id" when about a record) and answers the text. A body
     * is sent as JSON when it is an org.json object, as text when a String, else as bytes.
     */
    public String http(String method, Config config, Params params, boolean withId, Object body)
            throws DownloadInfo {
        String address = withId ? params.url + "/" + params.targetId : params.url;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(config.connectTimeout);
            conn.setReadTimeout(config.readTimeout);
            conn.setRequestProperty("User-Agent", Config.USER_AGENT);
            if (params.sessionId != null) conn.setRequestProperty("X-Session", params.sessionId);
            if (body != null) {
                byte[] bytes = body instanceof byte[] ? (byte[]) body
                        : body.toString().getBytes(StandardCharsets.UTF_8);
                conn.setRequestProperty("Content-Type", body instanceof byte[] ? "application/octet-stream"
                        : body instanceof String ? "text/plain; charset=utf-8" : "application/json");
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(bytes);
                }
            }
            int code = conn.getResponseCode();
            if (code / 100 != 2) throw new DownloadInfo(DownloadInfo.HTTP, "HTTP " + code + " for " + address);
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
                return out.toString(StandardCharsets.UTF_8.name());
            } finally {
                conn.disconnect();
            }
        } catch (IOException e) {
            throw new DownloadInfo(DownloadInfo.NETWORK, e);
        }
    }
}
