/*
 * Static table from names to the app's screen classes. register stores a class under a name, get
 * looks it up, and each named accessor is a get with a fixed key. A lookup before registration, or
 * for an unknown name, returns null, so registration has to come first. Registering a name again
 * replaces the earlier class.
 */
package pure;

import java.util.HashMap;
import java.util.Map;

/** The app's screens by name; the app fills it at start (ModelHolder.registerActivities). */
public final class ActivityRegistry {
    public static final Map<String, Class<?>> classes = new HashMap<>();

    private ActivityRegistry() {
    }

    public static void register(String name, Class<?> activity) {
        classes.put(name, activity);
    }

    public static Class<?> get(String name) {
        return classes.get(name);
    }

    /**
     * Each accessor's key must match the registered name exactly, case included, as with
     * "webPage".
     */
    public static Class<?> homeActivity() { return get("home"); }
    public static Class<?> landingActivity() { return get("landing"); }
    public static Class<?> mainActivity() { return get("main"); }
    public static Class<?> launchActivity() { return get("launch"); }
    public static Class<?> videoActivity() { return get("video"); }
    public static Class<?> webPageActivity() { return get("webPage"); }
    public static Class<?> subscribeActivity() { return get("subscribe"); }
    public static Class<?> popupActivity() { return get("popup"); }
    public static Class<?> chargingActivity() { return get("charging"); }
    public static Class<?> spinActivity() { return get("spin"); }
    public static Class<?> installActivity() { return get("install"); }
    public static Class<?> uninstallActivity() { return get("uninstall"); }
    public static Class<?> entranceActivity() { return get("entrance"); }
    public static Class<?> toolsActivity() { return get("tools"); }
    public static Class<?> splashActivity() { return get("splash"); }
    public static Class<?> outsideActivity() { return get("outside"); }
    public static Class<?> featureActivity() { return get("feature"); }
    public static Class<?> adActivity() { return get("ad"); }
}
