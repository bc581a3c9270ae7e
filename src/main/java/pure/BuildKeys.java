/*
 * Static accessors return fixed values, so every call gives the same identity, and the private
 * constructor keeps the class from being instantiated.
 */
package pure;

/** Identity of this build for the crash tracer; the keys are settings, empty in this build. */
public final class BuildKeys {
    private BuildKeys() {
    }

    public static String appId() {
        return "com.humphleo.pure.browser2";
    }

    public static String appKey() {
        return "";
    }

    public static String appSecret() {
        return "";
    }

    public static String channel() {
        return "default";
    }
}
