/*
 * A fixed set of named placements, each registered by key in a static map so a message naming a
 * key can find it again. Three layers gate a placement. The remote switch gates everything, a
 * shown time in preferences holds it back for its interval, and a lazily made task loads content
 * that expires after an hour. load and show work together through pendingShow: show on unready
 * content starts a load, and onLoaded finishes the show.
 */
package pure;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.humphleo.pure.browser2.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's placements (ad and content slots). Each has a key, a switch (remote, with a shipped
 * default), a task that loads its content, a shown mark kept in preferences, and a display state.
 * Messages carry the key: R.id.pi when content loaded, R.id.pm when shown, R.id.pk when closed.
 */
public class Placement {
    private static final long MINUTE = 60_000L;
    /**
     * DAY works out to 24 * 60 * 60,000 = 86,400,000 ms.
     */
    private static final long DAY = 24 * 60 * MINUTE;
    /** Loaded content older than this is expired. */
    private static final long EXPIRY = 60 * MINUTE;

    /**
     * It is declared above the constants because static initializers run in textual order. If it
     * came later, the constructor calls would find it null.
     */
    private static final Map<String, Placement> BY_KEY = new HashMap<>();

    public static final Placement SPLASH = new Placement("splash", true, 30 * MINUTE);
    public static final Placement FUNC_SHARE = new Placement("func_share", true, DAY);
    public static final Placement FUNC_OFFER = new Placement("func_offer", false, DAY);
    public static final Placement FUNC_RATE = new Placement("func_rate", true, DAY);
    /**
     * An interval of zero means isShown is false unless the clock has moved back, so these
     * placements are never held back by a shown mark.
     */
    public static final Placement SPINNING_REWARD = new Placement("spinning_reward", true, 0);
    public static final Placement UNLOCK_WEBSITE = new Placement("unlock_website", true, DAY);
    public static final Placement APP_INSTALL = new Placement("app_install", false, 60 * MINUTE);
    public static final Placement APP_UNINSTALL = new Placement("app_uninstall", false, 60 * MINUTE);
    public static final Placement ROULETTE_BOX = new Placement("roulette_box", true, 0);
    public static final Placement MOVIE_BOX = new Placement("movie_box", true, 0);
    public static final Placement CHARGING_SCREEN = new Placement("charging_screen", false, 60 * MINUTE);
    public static final Placement VIDEO_BROWSER_SITES = new Placement("video_browser_sites", true, 0);
    public static final Placement VIDEO_BROWSER_SITES_2 = new Placement("video_browser_sites_2", true, 0);
    public static final Placement WEB_SITE_PAGE = new Placement("web_site_page", true, 0);
    public static final Placement DOWNLOAD_INFO = new Placement("download_info", true, 0);
    public static final Placement SNIFF = new Placement("sniff", true, 0);
    public static final Placement SNIFF_GUIDE = new Placement("sniff_guide", true, 0);
    public static final Placement PLAY_VIDEO = new Placement("play_video", true, 5 * MINUTE);
    public static final Placement PLAY_DETAIL = new Placement("play_detail", true, 0);

    /**
     * The key also names the preference entry that stores the shown time.
     */
    private final String key;
    /**
     * Passed as the default argument to the switches' isOn lookup.
     */
    private final boolean shippedOn;
    /** How long a shown mark keeps the placement from being offered again. */
    private final long showInterval;

    /**
     * Made lazily by getTask and rebuilt when the app object changes.
     */
    private BaseTask task;
    private SpinFunction function;
    private boolean visible;
    private boolean collapsed;
    /**
     * Set while a show waits for content. load and onLoaded act on it, and show and hide clear it.
     */
    private boolean pendingShow;

    private Placement(String key, boolean shippedOn, long showInterval) {
        this.key = key;
        this.shippedOn = shippedOn;
        this.showInterval = showInterval;
        // A later placement with the same key would replace the earlier one in the map.
        BY_KEY.put(key, this);
    }

    /** The placement with this key (a name carried by messages), or null. */
    public static Placement fromName(String name) {
        return BY_KEY.get(name);
    }

    public String getKey() {
        return key;
    }

    // Screens name the key differently; every placement message carries the key itself.
    public String getTag() {
        return key;
    }

    public String getValue() {
        return key;
    }

    public String getPlacementId() {
        return key;
    }

    // ---- switch and shown marks

    public boolean isSwitchOn() {
        // The cast expects the app object to be a MainController.
        return ((MainController) ModelHolder.getInstance()).getSwitches().isOn(key, shippedOn);
    }

    /** Switched on and not shown (or used) within its interval. */
    public boolean isEnabled() {
        return isSwitchOn() && !isShown();
    }

    public boolean shouldShow() {
        return isEnabled();
    }

    public boolean isShown() {
        // 0, the default when no mark is stored, counts as never shown.
        long at = prefs().getLong(key, 0);
        // Example: FUNC_SHARE, with an interval of one day, counts as shown 23 hours after
        // markShown. At 25 hours it is offered again.
        return at > 0 && System.currentTimeMillis() - at < showInterval;
    }

    public void markShown() {
        // apply() updates the in-memory value at once, so isShown sees the new mark immediately.
        prefs().edit().putLong(key, System.currentTimeMillis()).apply();
    }

    /** The function was used (e.g. the app was shared): it is not offered again within its interval. */
    public void recordUse() {
        markShown();
    }

    /** Something this placement reacts to happened (a package installed or removed): load it. */
    public void recordEvent() {
        load(false, false);
    }

    private static SharedPreferences prefs() {
        return ModelHolder.getInstance().getSharedPreferences("placement_shown", Context.MODE_PRIVATE);
    }

    // ---- content

    public BaseTask getTask() {
        ModelHolder app = ModelHolder.getInstance();
        // A new app object (a new process under test) starts the placement afresh.
        if (task == null || task.app != app) {
            // A new task has no content, so the display state is reset to match it.
            visible = false;
            pendingShow = false;
            // The task type is chosen by placement identity, and every choice is a BaseTask.
            if (this == UNLOCK_WEBSITE) {
                task = new UnlockAction(app, this);
            } else if (this == ROULETTE_BOX || this == MOVIE_BOX) {
                task = new ExtendedTask(app, this);
            } else if (this == SNIFF_GUIDE) {
                task = new GuidePlacement(app, this);
            } else {
                task = new BaseTask(app, this);
            }
        }
        return task;
    }

    /** The task that loads this placement's content. */
    public BaseTask getLoader() {
        return getTask();
    }

    /** The spin function of SPINNING_REWARD; null for the others. */
    public SpinFunction getFunction() {
        // Only SPINNING_REWARD ever gets a function; it is made once and kept.
        if (function == null && this == SPINNING_REWARD) {
            function = new SpinFunction(this);
        }
        return function;
    }

    public void load() {
        load(false, false);
    }

    /** Loads unless ready (or when forced); with showWhenLoaded the content is shown once it loads. */
    public void load(boolean force, boolean showWhenLoaded) {
        // With the switch off, nothing loads and pendingShow is left as it was.
        if (!isSwitchOn()) {
            return;
        }
        if (showWhenLoaded) {
            pendingShow = true;
        }
        // Example: ready content with showWhenLoaded true skips the reload and shows at once.
        // Unready or forced content reloads, and the show then waits for onLoaded.
        if (force || !isReady()) {
            getTask().reload();
        } else if (pendingShow) {
            show();
        }
    }

    /** Drops expired content, then loads as load(force, showWhenLoaded). */
    public void update(boolean force, boolean showWhenLoaded) {
        // Expired content is cleared first. load reloads anyway, because isReady is false for
        // expired content.
        if (isExpired()) {
            getTask().clear();
        }
        load(force, showWhenLoaded);
    }

    /** Called by the task when content arrived. */
    void onLoaded() {
        // The loaded message is posted even when no show is waiting.
        post(R.id.pi);
        if (pendingShow) {
            // show checks the switch and readiness again before showing.
            show();
        }
    }

    public boolean isLoaded() {
        return getTask().isLoaded();
    }

    public boolean isExpired() {
        // Example: content loaded 61 minutes ago is expired; content loaded 59 minutes ago is
        // still ready.
        return isLoaded() && System.currentTimeMillis() - getTask().getLoadedAt() > EXPIRY;
    }

    public boolean isReady() {
        return isLoaded() && !isExpired();
    }

    public TaskResult getData() {
        return getTask().getResult();
    }

    /** A view of the loaded content, or null while nothing is ready. */
    public View getView() {
        if (!isReady()) {
            return null;
        }
        TextView view = new TextView(ModelHolder.getInstance());
        TaskResult result = getData();
        // SiteResult content shows its title. Any other result shows the key as text.
        view.setText(result instanceof SiteResult ? ((SiteResult) result).getTitle() : key);
        return view;
    }

    // ---- display

    /** Shows the content if ready (first collapsed); otherwise loads it and shows it once loaded. */
    public void show() {
        if (!isSwitchOn()) {
            return;
        }
        // Unready content is loaded with showWhenLoaded set, so the show resumes from onLoaded.
        if (!isReady()) {
            load(false, true);
            return;
        }
        // This is cleared before the visible check, so a repeated show on ready content leaves
        // nothing waiting.
        pendingShow = false;
        // Only the first show while hidden marks the placement shown and posts the message. Later
        // calls do nothing until hide.
        if (!visible) {
            visible = true;
            // Each show starts collapsed, and expand opens it.
            collapsed = true;
            markShown();
            post(R.id.pm);
        }
    }

    public void trigger() {
        show();
    }

    public void hide() {
        // Clearing pendingShow stops content that is still loading from showing when it arrives.
        pendingShow = false;
        if (visible) {
            visible = false;
            // The closed message is posted only if the placement was visible.
            post(R.id.pk);
        }
    }

    public boolean isVisible() {
        return visible;
    }

    /** Shown or waiting to be shown. */
    public boolean isActive() {
        return visible || pendingShow;
    }

    public void release() {
        hide();
    }

    public void destroy() {
        hide();
        // hide runs first, so the closed message goes out before the content is dropped.
        getTask().clear();
    }

    public boolean isExpanded() {
        // This reports visibility alone, so a collapsed placement also counts as expanded.
        return visible;
    }

    public boolean isCollapsed() {
        return visible && collapsed;
    }

    public void expand() {
        if (visible) {
            // Only a visible placement can expand, and collapsed is set again on the next show.
            collapsed = false;
        }
    }

    private void post(int what) {
        // The key is the message payload, so receivers can look the placement up with fromName.
        ModelHolder.getInstance().postMessage(what, key);
    }
}
