/*
 * Provides one placeholder screen class per ad-related route. Each empty nested subclass inherits
 * onCreate, which fills the screen with a centred TextView. forRoute maps a route name to its
 * subclass, so each route can be registered with a distinct class.
 */
package pure;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Locale;

/**
 * Stand-in for the ad screens (popup, charging, spin, install, uninstall, entrance, outside,
 * splash, ad) and the tools and feature screens, which this build lacks: it shows the
 * route's name and no ad. Each route opens its own small subclass so the screen knows its name.
 */
public abstract class AdScreenActivity extends BaseActivity<MainController> {
    public TextView label;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Example: the Charging subclass shows "charging", the same text as its route key.
        label = new TextView(this);
        label.setGravity(Gravity.CENTER);
        // The route's name: the subclass's name in lower case.
        label.setText(getClass().getSimpleName().toLowerCase(Locale.ROOT));
        setContentView(label);
    }

    /** The screen class of a route of the registry. */
    public static Class<? extends AdScreenActivity> forRoute(String route) {
        switch (route) {
            case "popup": return Popup.class;
            case "charging": return Charging.class;
            case "spin": return Spin.class;
            case "install": return Install.class;
            case "uninstall": return Uninstall.class;
            case "entrance": return Entrance.class;
            case "tools": return Tools.class;
            case "splash": return Splash.class;
            case "outside": return Outside.class;
            case "feature": return Feature.class;
            // Any unlisted route, "ad" and misspellings included, falls to Ad. A null route throws
            // NullPointerException from the string switch.
            default: return Ad.class;
        }
    }

    /**
     * The subclasses are empty because the class name alone sets the label, so renaming one
     * changes the text shown.
     */
    public static class Popup extends AdScreenActivity {}
    public static class Charging extends AdScreenActivity {}
    public static class Spin extends AdScreenActivity {}
    public static class Install extends AdScreenActivity {}
    public static class Uninstall extends AdScreenActivity {}
    public static class Entrance extends AdScreenActivity {}
    public static class Tools extends AdScreenActivity {}
    public static class Splash extends AdScreenActivity {}
    public static class Outside extends AdScreenActivity {}
    public static class Feature extends AdScreenActivity {}
    public static class Ad extends AdScreenActivity {}
}
