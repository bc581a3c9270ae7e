/*
 * The name alone defines equality and the hash code. The timeouts, in milliseconds, can be changed
 * and do not affect equality.
 */
package pure;

/**
 * Settings of a kind of network work: its name (the request sink, or the TaskEntry name of a
 * download task), the user agent and the timeouts. Configs with one name are equal.
 */
public final class Config {
    public static final String USER_AGENT = "Mozilla/5.0 (Linux; Android 10) PureBrowser";

    public final String name;
    /**
     * The defaults are 15,000 ms to connect and 30,000 ms to read. Changing them on one instance
     * does not change other Configs that are equal to it.
     */
    public int connectTimeout = 15000;
    public int readTimeout = 30000;

    public Config(String name) {
        this.name = name;
    }

    public static Config forItem(TypedValue item) {
        // The name comes from the item's isM3u8 result, so every m3u8 item maps to one Config and
        // every other item maps to a second one.
        return new Config(item.isM3u8() ? "m3u8_download" : "video_download");
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Config && ((Config) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
