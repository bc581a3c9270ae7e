/*
 * An immutable value holding a package broadcast's action and package name, both set once in the
 * constructor.
 */
package pure;

/** An app package installed or removed on the device (action is Intent.ACTION_PACKAGE_*). */
public class PackageEvent {
    public final String action;
    public final String packageName;

    public PackageEvent(String action, String packageName) {
        this.action = action;
        this.packageName = packageName;
    }

    public String getAction() {
        return action;
    }

    public String getPackageName() {
        return packageName;
    }
}
