/*
 * Each getter creates its component on the first call and caches it in a field. The getters hold
 * the factory's lock, so concurrent callers never create two of the same component. Components
 * that need the MainController receive it, and RequestFactory also gets a Config named request.
 * The message router is the exception: it is not cached here but taken from MessageBus's own
 * shared instance, without locking.
 */
package pure;

/** Makes the app's stores and controllers on first use and hands out the one instance of each. */
public class ComponentFactory2 {
    /**
     * The controller handed to every component whose constructor takes it; it is fixed for the
     * factory's lifetime.
     */
    public final MainController app;

    /**
     * Every field below starts null and is filled only by its getter. Reading a field directly
     * gives null for a component that has not been requested yet.
     */
    public RemoteSwitches switches;
    public ServerConfig serverConfig;
    public PlayerState playerState;
    public AppConfig appConfig;
    public TabsStore tabsStore;
    public PlayerStore playerStore;
    public WebStore webStore;
    public SearchStore searchStore;
    public HistoryStore historyStore;
    public SettingsStore settingsStore;
    public NavigationStore navigationStore;
    public UserStore userStore;
    public DownloadStore downloadStore;
    public RequestFactory requestFactory;
    public AdsController adsController;
    public RewardController rewardController;
    public EventStore eventStore;
    public NotificationStore notificationStore;
    public InstallTracker installTracker;
    public MediaSink mediaSink;
    public PlaylistManager playlistManager;
    public BookmarkManager bookmarkManager;
    public SiteCardStore siteStore;
    public FeatureFlags featureFlags;
    /**
     * One shared monitor, so its running flag and lastLink hold across all callers.
     */
    public ClipboardMonitor monitor;
    public TaskStore taskStore;

    public ComponentFactory2(MainController app) {
        this.app = app;
    }

    /**
     * All getters share one lock, this factory, so a slow constructor delays the first lookup of
     * every other component.
     */
    public synchronized RemoteSwitches getSwitches() {
        // If a constructor throws, the field stays null and the next call tries again.
        if (switches == null) switches = new RemoteSwitches(app);
        return switches;
    }

    public synchronized ServerConfig getServerConfig() {
        if (serverConfig == null) serverConfig = new ServerConfig(app);
        return serverConfig;
    }

    public synchronized PlayerState getPlayerState() {
        if (playerState == null) playerState = new PlayerState();
        return playerState;
    }

    public synchronized AppConfig getAppConfig() {
        if (appConfig == null) appConfig = new AppConfig();
        return appConfig;
    }

    public synchronized TabsStore getTabsStore() {
        if (tabsStore == null) tabsStore = new TabsStore();
        return tabsStore;
    }

    public synchronized PlayerStore getPlayerStore() {
        if (playerStore == null) playerStore = new PlayerStore(app);
        return playerStore;
    }

    public synchronized WebStore getWebStore() {
        if (webStore == null) webStore = new WebStore();
        return webStore;
    }

    public synchronized SearchStore getSearchStore() {
        if (searchStore == null) searchStore = new SearchStore(app);
        return searchStore;
    }

    public synchronized HistoryStore getHistoryStore() {
        if (historyStore == null) historyStore = new HistoryStore(app);
        return historyStore;
    }

    public synchronized SettingsStore getSettingsStore() {
        if (settingsStore == null) settingsStore = new SettingsStore(app);
        return settingsStore;
    }

    public synchronized NavigationStore getNavigationStore() {
        if (navigationStore == null) navigationStore = new NavigationStore();
        return navigationStore;
    }

    public synchronized UserStore getUserStore() {
        if (userStore == null) userStore = new UserStore();
        return userStore;
    }

    public synchronized DownloadStore getDownloadStore() {
        if (downloadStore == null) downloadStore = new DownloadStore(app);
        return downloadStore;
    }

    public synchronized RequestFactory getRequestFactory() {
        // Configs compare by name, so the Config built here equals any other Config named request.
        if (requestFactory == null) requestFactory = new RequestFactory(app, new Config("request"));
        return requestFactory;
    }

    public synchronized AdsController getAdsController() {
        if (adsController == null) adsController = new AdsController();
        return adsController;
    }

    public synchronized RewardController getRewardController() {
        if (rewardController == null) rewardController = new RewardController();
        return rewardController;
    }

    public synchronized EventStore getEventStore() {
        if (eventStore == null) eventStore = new EventStore(app);
        return eventStore;
    }

    public synchronized NotificationStore getNotificationStore() {
        if (notificationStore == null) notificationStore = new NotificationStore();
        return notificationStore;
    }

    public synchronized InstallTracker getInstallTracker() {
        if (installTracker == null) installTracker = new InstallTracker(app);
        return installTracker;
    }

    public synchronized MediaSink getMediaSink() {
        if (mediaSink == null) mediaSink = new MediaSink();
        return mediaSink;
    }

    public synchronized PlaylistManager getPlaylistManager() {
        if (playlistManager == null) playlistManager = new PlaylistManager();
        return playlistManager;
    }

    public synchronized BookmarkManager getBookmarkManager() {
        if (bookmarkManager == null) bookmarkManager = new BookmarkManager(app);
        return bookmarkManager;
    }

    public synchronized SiteCardStore getSiteStore() {
        if (siteStore == null) siteStore = new SiteCardStore(app);
        return siteStore;
    }

    public synchronized FeatureFlags getFeatureFlags() {
        if (featureFlags == null) featureFlags = new FeatureFlags(app);
        return featureFlags;
    }

    public synchronized ClipboardMonitor getMonitor() {
        // The monitor is created stopped, and callers must call start to register it with the
        // clipboard.
        if (monitor == null) monitor = new ClipboardMonitor(app);
        return monitor;
    }

    public synchronized TaskStore getTaskStore() {
        if (taskStore == null) taskStore = new TaskStore(app);
        return taskStore;
    }

    /** Routes download and placement messages to the screens. */
    public MessageBus getMessageRouter() {
        return MessageBus.getInstance();
    }
}
