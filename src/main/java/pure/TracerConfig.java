/*
 * Keeps the app id and channel that Tracer writes into each trace header.
 */
package pure;

/** What Tracer writes with each trace; the key and secret of the tracing service are not kept. */
public class TracerConfig {
    public final String appId;
    public final String channel;

    public TracerConfig(String appId, String appKey, String appSecret, String channel) {
        this.appId = appId;
        this.channel = channel;
    }
}
