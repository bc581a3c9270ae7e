/*
 * Makes one blocking HttpURLConnection exchange per run and returns the whole answer as UTF-8
 * text. I/O failures become a DownloadInfo with NETWORK, and a non-2xx status becomes one with
 * HTTP. Because it blocks, Request calls it on a pool thread.
 */
package pure;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A kind of server request: its method sent to the params' endpoint (with "/id" when about a
 * record), run off the main thread; the answer's text is the result. The caller's first argument,
 * if any, is the body: bytes as they are, an item (video record, found video) as its address,
 * anything else as its text.
 */
public class Request2 {
    public final Target target;
    public final String method;
    public final boolean withId;

    public Request2(Target target, String method, boolean withId) {
        this.target = target;
        this.method = method;
        this.withId = withId;
    }

    public Object run(Config config, Params params, Object[] args) throws DownloadInfo {
        // With withId, url U and targetId 42 give "U/42"; without it, the address is U alone.
        String address = withId ? params.url + "/" + params.targetId : params.url;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(config.connectTimeout);
            conn.setReadTimeout(config.readTimeout);
            conn.setRequestProperty("User-Agent", Config.USER_AGENT);
            if (params.sessionId != null) conn.setRequestProperty("X-Session", params.sessionId);
            if (args.length > 0) {
                // Output has to be enabled before getOutputStream is called.
                conn.setDoOutput(true);
                // An Item2 is sent as its url. Bytes are written as they are, and anything else is
                // sent as its String.valueOf text in UTF-8.
                Object body = args[0] instanceof Item2 ? ((Item2) args[0]).url : args[0];
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body instanceof byte[] ? (byte[]) body
                            : String.valueOf(body).getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = conn.getResponseCode();
            // Integer division keeps the hundreds digit: 204 / 100 is 2 and passes, while 404 /
            // 100 is 4 and throws.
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
