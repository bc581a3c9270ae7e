/*
 * The app's Application subclass. onCreate publishes the static instance, creates a main-looper
 * handler whose every message goes to dispatch, and builds the components before calling onLaunch.
 * startModules runs later on the main looper. It adds eager modules and download tasks, runs the
 * restore, start and resume hooks, then adds lazy modules, sets ready and refreshes. dispatch
 * gives each message first to the app's handleMessage, then to the screens through MessageBus,
 * then to onMessageReceived. Most getters just forward to the components object.
 */
package pure;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.humphleo.pure.browser2.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The application: it makes the components, starts the modules and download tasks, keeps the live
 * activities and delivers the app's messages (what = an R.id code) on the main looper.
 */
public abstract class ModelHolder<F extends ComponentFactory2, S, P, Q, C, A, N> extends Application
        implements ModuleListener, ChangeListener {
    /**
     * Null until onCreate runs, which is the only place that assigns it.
     */
    public static ModelHolder instance;

    /**
     * Created in onCreate before anything else reads it, so the getters that forward to it fail if
     * called earlier.
     */
    public F components;
    public Handler handler;
    public LaunchInfo launchInfo;
    /**
     * Becomes true only at the end of startModules. Both refreshState and isReady depend on it.
     */
    public boolean ready;
    /**
     * Written by onStartBase and setSubscribeVisible, and read by shouldShowSubscribe.
     */
    public boolean subscribeVisible;
    public final Session session = new Session();
    /**
     * Order matters: getModule searches from the end, so a later entry with the same name wins.
     */
    public final ArrayList<ModuleEntry> modules = new ArrayList<>();
    public final ArrayList<TaskEntry> tasks = new ArrayList<>();
    /**
     * MessageBus.route copies this list and delivers to its activities in list order.
     */
    public final ArrayList<BaseActivity> activities = new ArrayList<>();
    public BaseActivity topActivity;

    public static ModelHolder getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getInstance already answers during the setup calls that follow.
        instance = this;
        // The callback returns true, so Handler.handleMessage is never reached and every message
        // goes through dispatch.
        handler = new Handler(Looper.getMainLooper(), msg -> {
            dispatch(msg);
            return true;
        });
        components = createComponents();
        LifecycleState.install(this);
        registerActivities();
        configureLogger();
        // onLaunch may throw NameNotFoundException. The trace is printed and the app keeps running
        // without a launchInfo.
        try {
            onLaunch(new LaunchInfo());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Fills the activity registry: screens absent from this app are the plain ad screen. */
    public void registerActivities() {
        // These four route names all open MainActivity.
        for (String name : new String[]{"home", "landing", "main", "launch"}) {
            ActivityRegistry.register(name, MainActivity.class);
        }
        ActivityRegistry.register("video", VideoPlayerActivity.class);
        ActivityRegistry.register("webPage", WebPageActivity.class);
        ActivityRegistry.register("subscribe", UpgradeActivity.class);
        // Each remaining name gets the ad screen built for that same route name.
        for (String name : new String[]{"popup", "charging", "spin", "install", "uninstall",
                "entrance", "tools", "splash", "outside", "feature", "ad"}) {
            ActivityRegistry.register(name, AdScreenActivity.forRoute(name));
        }
    }

    /** Keeps this launch's info; the subclass then starts its StartupThread, which fills it. */
    public void onLaunch(LaunchInfo info) throws PackageManager.NameNotFoundException {
        launchInfo = info;
    }

    /** Runs on the main looper once StartupThread has counted the launch. */
    public void startModules() {
        // buildModules is called once, and both loops walk that same list, so each entry joins
        // exactly once. Example: a (eager), b (lazy), c (eager) give modules a and c during the
        // hooks, then b afterwards.
        ArrayList<ModuleEntry> built = buildModules();
        for (ModuleEntry entry : built) {
            if (!entry.isLazy()) modules.add(entry);
        }
        tasks.addAll(buildDownloadTasks());
        // If a hook throws, the hooks after it are skipped, but lazy modules, ready and the
        // refresh still follow.
        try {
            onRestoreBase();
            onStartBase();
            onResumeBase();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Lazy modules join once the app has started.
        for (ModuleEntry entry : built) {
            if (entry.isLazy()) modules.add(entry);
        }
        // Must be set before refreshState, since refreshState posts nothing while ready is false.
        ready = true;
        refreshState();
    }

    public void onRestoreBase() {
    }

    /**
     * Example: launchCount 1 gives false and launchCount 2 gives true. A null launchInfo, as after
     * a failed onLaunch, gives false.
     */
    public void onStartBase() throws PackageManager.NameNotFoundException {
        // The subscribe offer shows once per run, from the second launch on.
        subscribeVisible = launchInfo != null && launchInfo.launchCount > 1;
    }

    public void onResumeBase() throws PackageManager.NameNotFoundException {
    }

    /** Called when the root screen is left; false keeps the app open. */
    public boolean onExit(boolean finishing) {
        // By default this returns the argument unchanged.
        return finishing;
    }

    public abstract F createComponents();

    public abstract void configureLogger();

    public abstract ArrayList<ModuleEntry> buildModules();

    public abstract ArrayList<TaskEntry> buildDownloadTasks();

    public abstract LoggerModule getLoggerModule();

    public abstract S getSwitches();

    public abstract C getServerConfig();

    public abstract P providePlayerState();

    public abstract A getAppConfig();

    public abstract void handleMessage(Message msg);

    /** The current tab module has loaded its content. */
    public abstract boolean isCurrentTabReady();

    /** The module registered last under the name. */
    public Object getModule(String name) {
        // Searches from newest to oldest, so the entry added last under a name is returned.
        for (int i = modules.size() - 1; i >= 0; i--) {
            if (modules.get(i).getName().equals(name)) return modules.get(i).getModule();
        }
        return null;
    }

    public Object getTask(String name) {
        // Unlike getModule, this returns the first match in list order.
        for (TaskEntry entry : tasks) {
            if (entry.getName().equals(name)) return entry.getTask();
        }
        return null;
    }

    public boolean isReady() {
        return ready;
    }

    /** The resumed activity, or null while none is in front. */
    public BaseActivity getTopActivity() {
        return topActivity;
    }

    public String getStorageRoot() {
        // getExternalFilesDir can return null when external storage is unavailable, so this falls
        // back to internal storage.
        File dir = getExternalFilesDir(null);
        if (dir == null) dir = getFilesDir();
        return dir.getAbsolutePath();
    }

    // ---- messages ----

    /** Delivered now on the main thread (the sender may read msg.arg1 afterwards), else posted. */
    public void sendMessage(Message msg) {
        // On the main thread the message is handled before this returns, so the caller can read
        // arg1. From other threads it is queued and goes through dispatch later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(msg);
        } else {
            handler.sendMessage(msg);
        }
    }

    public void sendMessage(int what) {
        // The message is created without a target. handler.sendMessage sets one when the message
        // must be queued.
        sendMessage(Message.obtain(null, what));
    }

    public void postMessage(int what) {
        // Always queued, even on the main thread, so handling happens after the current call
        // returns.
        handler.sendEmptyMessage(what);
    }

    public void postMessage(int what, Object obj) {
        handler.obtainMessage(what, obj).sendToTarget();
    }

    public void sendMessageDelayed(int what, long delayMillis) {
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public void removeMessages(int what) {
        // Removes only messages still waiting in this handler's queue; a message being delivered
        // is not affected.
        handler.removeMessages(what);
    }

    /** App first, then the screens unless the app routed it already; R.id.ku in arg1 ends it. */
    public void dispatch(Message msg) {
        MessageBus bus = MessageBus.getInstance();
        // Reset so that routed only reflects routing done while handling this message. If
        // handleMessage calls MessageBus.route itself, routed equals msg and the second route is
        // skipped.
        bus.routed = null;
        handleMessage(msg);
        // A handler that sets arg1 to R.id.ku keeps the message from the screens.
        if (msg.arg1 != R.id.ku && bus.routed != msg) {
            bus.route(msg);
        }
        // Runs for every message, including consumed ones.
        onMessageReceived(msg);
    }

    // ---- settings and state ----

    public SettingsStore getSettings() {
        return components.getSettingsStore();
    }

    public boolean isPremium() {
        return getSettings().isPremium();
    }

    public boolean isAdAllowed() {
        return !isPremium();
    }

    public boolean isNightMode() {
        Configuration config = getResources().getConfiguration();
        // Masks out the night bits of uiMode and compares them with UI_MODE_NIGHT_YES.
        return (config.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public boolean isSniffEnabled() {
        return getSettings().isSniffEnabled();
    }

    public boolean isTutorialEnabled() {
        return getSettings().isTutorialEnabled();
    }

    public boolean shouldShowSubscribe() {
        // Both conditions are needed: the offer became visible at start, and the user is not
        // premium.
        return subscribeVisible && !isPremium();
    }

    public void setSubscribeVisible(boolean visible) {
        subscribeVisible = visible;
    }

    /** The third intro page offers VIP, so it shows only while it can be bought. */
    public boolean hasExtraIntroPage() {
        return !isPremium() && BillingManager.isPremiumAvailable();
    }

    /** Installs from a promotion channel, not the default build. */
    public boolean isChannel() {
        // Example: "default" gives false. Any other value, including null, gives true.
        return !"default".equals(BuildKeys.channel());
    }

    /**
     * Re-applies the ad settings and tells the screens (R.id.jv, then R.id.ld). Before startup has
     * registered the modules there is nothing to apply: startModules refreshes once it has.
     */
    public void refreshState() {
        // Before ready nothing is posted or queued for later. startModules calls this again once
        // ready is true.
        if (ready) postMessage(R.id.jv);
    }

    public Session getSession() {
        return session;
    }

    // ---- other areas' objects ----

    public PlaylistManager getPlaylistManager() {
        return components.getPlaylistManager();
    }

    public BookmarkManager getBookmarkManager() {
        return components.getBookmarkManager();
    }

    public SiteCardStore getSiteStore() {
        return components.getSiteStore();
    }

    public SiteCardStore getSiteHost() {
        // Returns the same object as getSiteStore.
        return components.getSiteStore();
    }

    public FeatureFlags getFeatureFlags() {
        return components.getFeatureFlags();
    }

    public EventStore getTracker() {
        return components.getEventStore();
    }

    public HistoryStore getLinkRecorder() {
        return components.getHistoryStore();
    }

    public ClipboardMonitor getMonitor() {
        return components.getMonitor();
    }

    public TaskStore getTaskStore() {
        return components.getTaskStore();
    }

    public TaskStore getSourceStore() {
        // Returns the same object as getTaskStore; getTaskFactory below does the same.
        return components.getTaskStore();
    }

    public TaskStore getTaskFactory() {
        return components.getTaskStore();
    }

    /** One run of the app; requests carry its id. */
    public static class Session {
        /**
         * A new random UUID for each Session. There is one Session per application object.
         */
        public final String id = UUID.randomUUID().toString();

        public String getId() {
            return id;
        }
    }
}
