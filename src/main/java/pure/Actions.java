/*
 * Holds only string constants and a private constructor, so it is never instantiated. The values
 * are compile-time constants and are inlined at each use.
 */
package pure;

/** Category, action and label names of the app's analytics events. */
public final class Actions {
    public static final String CATEGORY = "browser";
    public static final String ACTION = "click";
    public static final String FUNC = "func";
    public static final String CATEGORY_SNIFF = "sniff";
    public static final String CATEGORY_VIDEO = "video";
    public static final String ACTION_SHARE = "share";
    public static final String ACTION_PLAY = "play";
    public static final String LABEL_START = "start";

    private Actions() {
    }
}
