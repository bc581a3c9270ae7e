package pure;

public class TracerConfig {
    public final String appId;
    public final String appKey;
    public final String appSecret;
    public final String channel;

    public TracerConfig(String appId, String appKey, String appSecret, String channel) {
        this.appId = appId;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.channel = channel;
    }
}
