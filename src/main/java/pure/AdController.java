/*
 * Builds one ad configuration per controller name, backed by a private SharedPreferences file, and
 * enables it when MainController allows ads. The nested AdConfig reads the destination link from
 * preferences but keeps autoShow and enabled only in memory, so those two start over with each new
 * controller.
 */
package pure;

import android.content.Context;
import android.content.SharedPreferences;

/** The app module that holds the home screen's ad configuration. */
public class AdController {
    /** Whether home ads show and where the ad's link leads (a setting, empty by default). */
    public static class AdConfig {
        private final SharedPreferences prefs;
        public boolean autoShow;
        public boolean enabled;

        AdConfig(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public String getDestUrl() {
            // A missing key yields the empty string.
            return prefs.getString("dest_url", "");
        }

        public void setAutoShow(boolean autoShow) {
            this.autoShow = autoShow;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public final MainController app;
    public final String name;
    private final AdConfig adConfig;

    public AdController(MainController app, String name) {
        this.app = app;
        this.name = name;
        // Example: the name "home" reads the preferences file "ad_confighome".
        adConfig = new AdConfig(app.getSharedPreferences("ad_config" + name, Context.MODE_PRIVATE));
        adConfig.setEnabled(app.isAdAllowed());
        // The install and uninstall placements react to package events from the start on.
        app.getInstallTracker();
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }
}
