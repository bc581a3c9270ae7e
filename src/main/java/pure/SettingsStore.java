/*
 * Typed getters and setters over the private "settings" preferences. Every flag defaults to on
 * except premium, which defaults to off. Setters use apply, which writes in the background, while
 * countLaunch and save use commit, which writes before returning.
 */
package pure;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings, kept in the "settings" SharedPreferences. */
public class SettingsStore {
    public final SharedPreferences prefs;

    public SettingsStore(Context context) {
        prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /** True until the intro is skipped once. */
    public boolean shouldShowIntro() {
        // The default is true, so a new install shows the intro until setIntroEnabled(false) is
        // stored.
        return prefs.getBoolean("intro_enabled", true);
    }

    public void setIntroEnabled(boolean enabled) {
        prefs.edit().putBoolean("intro_enabled", enabled).apply();
    }

    public boolean isPremium() {
        // The default is false, so a fresh install is not premium.
        return prefs.getBoolean("premium", false);
    }

    public void setPremium(boolean premium) {
        prefs.edit().putBoolean("premium", premium).apply();
    }

    /** The floating sniff feature the user may turn off. */
    public boolean isFeatureEnabled() {
        return prefs.getBoolean("feature_enabled", true);
    }

    /** Pages are searched for videos (the sniff panel shows its rows). */
    public boolean isSniffEnabled() {
        return prefs.getBoolean("sniff_enabled", true);
    }

    public boolean isTutorialEnabled() {
        return prefs.getBoolean("tutorial_enabled", true);
    }

    /** Counts this launch and returns the count including it. */
    public int countLaunch() {
        // With no stored count, the first call gives 0 + 1 = 1, and each later call adds one.
        int count = prefs.getInt("launch_count", 0) + 1;
        // commit rather than apply, so the new count is on disk before the caller acts on it.
        prefs.edit().putInt("launch_count", count).commit();
        return count;
    }

    /** Writes the settings to disk now. */
    public void save() {
        prefs.edit().commit();
    }
}
