/*
 * Central controller that builds the shared component holder, registers the modules and download
 * tasks, runs startup work and dispatches messages to activities, ad placements and download
 * requests. Most getters read from componentHolder, which createComponents assigns, so they work
 * only after that call. onCreate initializes the base only in the main process, onLaunch starts a
 * StartupThread, and onStartBase restores downloads, starts the reward and spinner tasks and sends
 * the startup requests. handleMessage first offers each message to handleMediaMessage, then
 * switches on its what id, several cases marking arg1 with R.id.ku.
 */
package pure;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;

import com.humphleo.pure.browser2.R;

import java.util.ArrayList;
import java.util.Locale;

public class MainController extends ModelHolder<ComponentFactory2, RemoteSwitches, PlayerState, 
        RequestFactory, ServerConfig, AppConfig, NavigationStore>
        implements ModuleListener, ChangeListener {
    /**
     * Time in milliseconds when R.id.jj last passed its throttle; since it starts at 0, the first
     * such message always passes.
     */
    public long lastActionTime;

    /**
     * Set by R.id.pn and cleared by R.id.pk, R.id.kq and onStartBase; while true, R.id.jx clears
     * the background flag instead of setting it.
     */
    public boolean suspended;

    /**
     * Null until createComponents runs; every getter that delegates to it throws before then.
     */
    public ComponentFactory2 componentHolder;

    /**
     * Set by onTabSelected when the selection changes on a ready tab; only setRefreshPending
     * clears it.
     */
    public boolean refreshPending;

    public String videoDir;

    public String downloadDir;

    @Override
    public void onLaunch(LaunchInfo info) throws PackageManager.NameNotFoundException {
        super.onLaunch(info);
        new StartupThread(this, info).start();
    }

    public final void initWorkManager() {
        // Runs on every resume, so WorkScheduler.start may be called many times, and only while
        // the remote switch allows work.
        if (getSwitches().isWorkEnabled()) {
            WorkScheduler.getInstance().start();
        }
    }

    public final void subscribePackageEvents() {
        // The observer ignores each event it receives; the subscription itself is all this does.
        MessageBus.getInstance().with("packageName").observe(event -> {});
    }

    public final void initPaths() {
        // A storage root of /s gives /s/video and /s/video/download; getDownloadPath returns null
        // until this has run.
        videoDir = getStorageRoot() + "/video";
        downloadDir = videoDir + "/download";
    }

    public final void startSpinnerTask() {
        // getHomeTab may return null, and that value is passed to the task as is.
        new SpinnerTask(this, getHomeTab()).execute();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void configureLogger() {
        AppConfig data = getAppConfig();

        data.setDebug(false);
        data.setLogEnabled(true);
        data.setLogTag("root");

        // The locale supplies the language tag built below as language, hyphen, country, for
        // example en-US; an empty country leaves a trailing hyphen, as in en-.
        final Locale locale = getResources().getConfiguration().locale;

        data.setAppKey("");

        data.setHost("");
        data.setLanguage(locale.getLanguage() + '-' + locale.getCountry());
        data.setEnabled(true);

        // A failure in register skips the cache and debug-log steps after it but is only printed,
        // so configureLogger still returns normally.
        try {
            WorkRegistry.get(this).register(new WorkerFactory());
            CacheManager.init();
            DebugLog.setEnabled(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRestoreBase() {
        // Paths are rebuilt first; the home tab's ad destination URL is applied only when the tab
        // exists and the URL is non-empty.
        initPaths();
        final AdController homeTab = getHomeTab();
        if (homeTab != null) {
            String adDestUrl = homeTab.getAdConfig().getDestUrl();
            if (!TextUtils.isEmpty(adDestUrl)) ConfigUtils.applyUrl(getAppConfig(), adDestUrl);
        }
    }

    public final void startRewardTask() {
        new RewardTask(this, getHomeTab()).execute();
    }

    @Override
    public void onStartBase() throws PackageManager.NameNotFoundException {
        // The base start runs before the event subscription, download restore and background
        // tasks; suspended is cleared before the startup requests go out.
        super.onStartBase();
        subscribePackageEvents();
        DownloadRecovery.getInstance(this).restore();
        startRewardTask();
        startSpinnerTask();
        suspended = false;
        sendStartupRequests();
    }

    @Override
    public void onResumeBase() throws PackageManager.NameNotFoundException {
        super.onResumeBase();
        initWorkManager();
    }

    @Override
    public boolean onExit(boolean finishing) {
        // Settings are saved and R.id.lp posted, which handleMessage answers by dismissing the ads
        // controller, before the base exit decides the result.
        getSettingsStore().save();
        postMessage(R.id.lp);
        return super.onExit(finishing);
    }

    @Override
    public ArrayList<ModuleEntry> buildModules() {
        // Builds three module entries, none lazy; the logger module is keyed logger_module, the
        // key getLoggerModule looks up.
        ArrayList<ModuleEntry> tabs = new ArrayList<>();

        ModuleEntry tab = new ModuleEntry("", new AdController(this, ""));
        tab.setLazy(false);
        tabs.add(tab);

        LoggerModule loggerModule = new LoggerModule(this, "logger_module");
        loggerModule.getConfig().setUploadUrl("https://log.example/uxjju/log");
        ModuleEntry loggerTab = new ModuleEntry("logger_module", loggerModule);
        loggerTab.setLazy(false);
        tabs.add(loggerTab);

        ModuleEntry tab2 = new ModuleEntry("", new TabModule(this, ""));
        tab2.setLazy(false);
        tabs.add(tab2);
        return tabs;
    }

    @Override
    public ArrayList<TaskEntry> buildDownloadTasks() {
        // The keys video_download and m3u8_download identify the two download tasks built here.
        ArrayList<TaskEntry> returnValue = new ArrayList<>();

        TaskEntry tab = new TaskEntry("video_download", new VideoDownloadTask(this));
        returnValue.add(tab);

        tab = new TaskEntry("m3u8_download", new M3u8DownloadTask(this));
        returnValue.add(tab);

        return returnValue;
    }

    @Override
    public void onCreate() {
        // Transport is configured in every process, but the base onCreate runs only in the main
        // one.
        Transport.configure(-81);
        if (ProcessCheck.isMainProcess()) {
            super.onCreate();
        }

        // Tracer installation is attempted in every process, and any Throwable, including one from
        // the build keys, is discarded.
        try {
            TracerConfig tracer = new TracerConfig(BuildKeys.appId(),
                    BuildKeys.appKey(),
                    BuildKeys.appSecret(),
                    BuildKeys.channel());
            Tracer.install(tracer);
        } catch (Throwable ignore) {
        }
    }

    @Override
    public LoggerModule getLoggerModule() {
        // Relies on buildModules having registered a LoggerModule under this key; any other type
        // there throws ClassCastException.
        return (LoggerModule) getModule("logger_module");
    }

    @Override
    public RemoteSwitches getSwitches() {
        return componentHolder.getSwitches();
    }

    @Override
    public ServerConfig getServerConfig() {
        return componentHolder.getServerConfig();
    }

    public void requestRefresh() {
        // Sends R.id.lu only when a current tab exists and reports ready.
        if (isCurrentTabReady()) sendMessage(R.id.lu);
    }

    public final void showInterstitialAd() {
        // The roulette slot, if any, is flagged pending before R.id.kk is sent; the message goes
        // out even when no slot exists.
        AdSlot adSlot = getInstallTracker().getRouletteSlot();
        if (adSlot != null) {
            adSlot.setPending(true);
        }
        sendMessage(R.id.kk);
    }

    public final void showMovieAd() {
        // Same steps as showInterstitialAd, but for the movie slot.
        AdSlot adSlot = getInstallTracker().getMovieSlot();
        if (adSlot != null) {
            adSlot.setPending(true);
        }
        sendMessage(R.id.kk);
    }

    public final void sendDownloadRequest(long itemId, BusinessInfo business) {
        // setPackage limits the intent to this app's own service; the item id and business info
        // travel as extras.
        Intent intent = new Intent(DownloadService.ACTION_REQUEST);
        intent.setPackage(getPackageName());
        intent.putExtra("download_item_id", itemId);
        intent.putExtra("download_item_buss_id", business);
        startService(intent);
    }

    public final void requestDownload(ObjectValue video, BusinessInfo business) {
        sendDownloadRequest(video.getId(), business);
    }

    @Override
    public PlayerState providePlayerState() {
        return componentHolder.getPlayerState();
    }

    @Override
    public ComponentFactory2 createComponents() {
        componentHolder = new ComponentFactory2(this);

        return componentHolder;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages consumed by handleMediaMessage skip the switch entirely.
        if (handleMediaMessage(msg)) return;

        switch (msg.what) {
            case R.id.jj:
                // Handles at most one R.id.jj per 36 seconds: with the last one handled at 100,000
                // ms, a message at 130,000 is ignored (30,000 is not over 36,000) and one at
                // 137,000 is handled.
                if (System.currentTimeMillis() - lastActionTime > 36000) {
                    lastActionTime = System.currentTimeMillis();
                    if (!isCurrentTabEmpty()) {
                        Intent intent = new Intent(this, ActivityRegistry.popupActivity());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        // When ads are not allowed this returns right after the popup starts, so
                        // requestRefresh and the arg1 mark are skipped.
                        if (!isAdAllowed()) {
                            return;
                        }
                        getCurrentTab().markShown();
                        showInterstitialAd();
                    }
                    // Reached when the tab is empty, or after the interstitial is requested.
                    requestRefresh();
                    msg.arg1 = R.id.ku;
                }
                break;
            case R.id.k_:
                Intent intent = new Intent(this, ActivityRegistry.chargingActivity());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // arg2 is forwarded unchanged as the launch flag extra.
                intent.putExtra("smart_charging_launch_flag", msg.arg2);
                startActivity(intent);
                msg.arg1 = R.id.ku;
                break;
            case R.id.k0: {
                Placement.FUNC_SHARE.recordUse();
                // obj, when present, must be a String; a null obj records the use but logs
                // nothing.
                Object obj = msg.obj;
                if (obj != null) {
                    Analytics.log(this, Actions.FUNC,
                            "share", (String) obj);
                    LifecycleState.setExternalLaunch(true);
                }
                break;
            }
            case R.id.jk: {
                // The placement's function must be a SpinFunction. A loaded ad is preferred, then
                // the spin screen if a spin is allowed; otherwise shown stays false and is passed
                // to onTabSelected along with arg2 as the tab index.
                SpinFunction func = (SpinFunction) Placement.SPINNING_REWARD.getFunction();
                boolean shown = true;

                if (func.hasAd()) {
                    func.showAd();
                } else if (func.canSpin()) {
                    Intent intent2 = new Intent(this, ActivityRegistry.spinActivity());
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent2);
                } else {
                    shown = false;
                }

                onTabSelected(shown, msg.arg2);
                break;
            }
            case R.id.jl:
                Placement.SPINNING_REWARD.load(false, false);
                break;
            case R.id.jn:
                Placement.UNLOCK_WEBSITE.trigger();
                break;
            case R.id.ls:
                postMessage(R.id.jx);
                break;
            case R.id.kq:
                // Clears suspension first so the R.id.jx check posted next is not blocked by it.
                suspended = false;
                postMessage(R.id.jx);
                break;
            case R.id.pn:
                suspended = true;
                break;
            case R.id.pk:
                suspended = false;
                break;
            case R.id.jx:
                // Counts as background only with no visible activity and no suspension; otherwise
                // the background flag is cleared.
                if (LifecycleState.getVisibleCount() == 0 &&
                        !suspended) {
                    // The splash placement triggers only when its switch is on and it is ready.
                    if (Placement.SPLASH.isSwitchOn() && Placement.SPLASH.isReady()) {
                        Placement.SPLASH.trigger();
                    }

                    PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                    // isInteractive needs API 20 (KITKAT_WATCH); on older versions the background
                    // flag is never set here, and on newer ones only while the screen is
                    // interactive.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                        boolean isScreenOn = pm.isInteractive();
                        if (isScreenOn) {
                            LifecycleState.setInBackground(true);
                        }
                    }

                } else {
                    LifecycleState.setInBackground(false);
                }
                break;
            case R.id.lp:
                getAdsController().dismiss();
                break;
            case R.id.pi:
                // Only String objects matching the install or uninstall key open a screen; any
                // other value falls through without marking arg1.
                if (msg.obj instanceof String) {
                    if (Placement.APP_INSTALL.getKey().equals(msg.obj)) {
                        Intent intent2 = new Intent(this, ActivityRegistry.installActivity());
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent2);
                        msg.arg1 = R.id.ku;
                    } else if (Placement.APP_UNINSTALL.getKey().equals(msg.obj)) {
                        Intent intent2 = new Intent(this, ActivityRegistry.uninstallActivity());
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent2);
                        msg.arg1 = R.id.ku;
                    }
                }
                break;
            case R.id.ps: {
                // obj must be a PackageEvent; a null one reaches getAction and throws. Events
                // other than added or removed go to the tracker but are recorded nowhere else.
                final PackageEvent event = (PackageEvent) msg.obj;
                getInstallTracker().onPackageEvent(event);
                if (Intent.ACTION_PACKAGE_ADDED.equals(event.getAction())) {
                    Placement.APP_INSTALL.recordEvent();
                } else if (Intent.ACTION_PACKAGE_REMOVED.equals(event.getAction())) {
                    Placement.APP_UNINSTALL.recordEvent();
                }
                break;
            }
            case R.id.pq:
                // Skipped entirely from Android 10 (API 29) on; below that the ads controller is
                // prepared, and the reward screen is shown only with overlay permission, the
                // outside switch on and ads allowed.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    getAdsController().prepare();
                    if (PermissionUtils.hasOverlayPermission(this) && getSwitches().isOutsideEnabled()
                            && isAdAllowed()) {
                        getRewardController().show(this);
                    }
                }
                break;
            case R.id.pr: {
                Intent intent2 = new Intent(this, ActivityRegistry.entranceActivity());
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // obj is cast to String and sent as the entrance name.
                intent2.putExtra("entrance_name", (String) msg.obj);
                startActivity(intent2);
                msg.arg1 = R.id.ku;
                break;
            }
            case R.id.lb: {
                final AdController homeTab = getHomeTab();
                // Without a home tab the link is dropped, yet arg1 is still marked.
                if (homeTab != null)
                    new LinkTask(this, homeTab).open((String) msg.obj);
                msg.arg1 = R.id.ku;
                break;
            }
            case R.id.lf: {
                Intent toolsIntent = new Intent(this, ActivityRegistry.toolsActivity());
                toolsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(toolsIntent);
                break;
            }
            case R.id.k1: {
                // Any exception from the splash check or the activity start is swallowed; both
                // paths leave the switch.
                try {
                    if (Placement.SPLASH.shouldShow()) {
                        Intent intent2 = new Intent(this, ActivityRegistry.splashActivity());
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent2);
                    }
                    break;
                } catch (Exception ignore) {
                    break;
                }

            }
            case R.id.k8:
                openLastVideo();
                break;
            case R.id.lr: {
                String from = (String) msg.obj;
                // Since && binds tighter than ||, this reads as: from is empty and ads are
                // allowed, or from is out with overlay permission and the outside switch on. The
                // reward controller is reset whether or not the screen opens.
                if (("".equals(from) && isAdAllowed())
                        || "out".equals(from) && PermissionUtils.hasOverlayPermission(this)
                        && getSwitches().isOutsideEnabled()) {
                    Intent intent2 = new Intent(this, ActivityRegistry.outsideActivity());
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent2.putExtra("from", from);
                    startActivity(intent2);
                }
                getRewardController().reset();
                break;
            }
            case R.id.pu:
                try {
                    // A failed flush is only printed; arg1 is marked either way.
                    getLoggerModule().flush();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                msg.arg1 = R.id.ku;
                break;
            case R.id.k4: {
                Intent webPageIntent = new Intent();
                webPageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                webPageIntent.putExtra(
                        "clause_html_name",
                        "https://policy.example/home"
                );
                webPageIntent.setClass(this, ActivityRegistry.webPageActivity());
                startActivity(webPageIntent);
                break;
            }
            case R.id.jr: {
                // obj must be non-null and arg1 holds a percentage: 80 or more shows the matching
                // ad, so 79 does nothing and 80 shows it. Unknown keys are ignored.
                if (msg.obj.equals(Placement.ROULETTE_BOX.getKey())) {
                    int percent = msg.arg1;
                    if (percent >= 80) {
                        showInterstitialAd();
                    }
                } else if (msg.obj.equals(Placement.MOVIE_BOX.getKey())) {
                    int percent = msg.arg1;
                    if (percent >= 80) {
                        showMovieAd();
                    }
                }
                break;
            }
            case R.id.je:
            case R.id.jf:
            case R.id.kn:
            case R.id.kp:
            case R.id.jd:
            case R.id.m2:
            case R.id.m3:
            case R.id.m4:
            case R.id.m5:
            case R.id.m6:
            case R.id.m7:
            case R.id.m8:
            case R.id.m9:
                // These ids are handed to the component holder's router with no local handling.
                componentHolder.getMessageRouter().route(msg);
                break;
            case R.id.jv:
                // The charging-screen check must come after the two isAdAllowed writes because it
                // overrides enabled to true; autoShow still follows isAdAllowed.
                sendMessage(R.id.ld);

                getHomeTab().getAdConfig().setAutoShow(isAdAllowed());
                getHomeTab().getAdConfig().setEnabled(isAdAllowed());
                if (Placement.CHARGING_SCREEN.isEnabled()) {
                    getHomeTab().getAdConfig().setEnabled(true);
                }
                break;
        }
    }

    /**
     * Returns true when the message is consumed, meaning R.id.pp or R.id.pt carrying a MediaInfo.
     * Any other id, or a non-MediaInfo obj, returns false so handleMessage's switch sees it.
     */
    public final boolean handleMediaMessage(Message msg) {
        switch (msg.what) {
            case R.id.pp:
            case R.id.pt: {
                if (!(msg.obj instanceof MediaInfo)) return false;

                // arg1 is marked before the sink check, so a missing sink still counts as
                // consumed.
                msg.arg1 = R.id.ku;
                MediaSink sink = getMediaSink();
                if (sink == null) return true;
                MediaInfo mediaInfo = (MediaInfo) msg.obj;

                int what = msg.what;

                // R.id.pt adds the media without a length; R.id.pp also passes getLength.
                if (what == R.id.pt) {
                    sink.addMedia(mediaInfo.getUrl(), mediaInfo.getTitle(),
                            mediaInfo.getMimeType());
                } else if (what == R.id.pp) {
                    sink.addMedia(mediaInfo.getUrl(), mediaInfo.getTitle(),
                            mediaInfo.getMimeType(), mediaInfo.getLength());
                } return true;
            }
        } return false;
    }

    public final void openLastVideo() {
        // Opens only when no activity is on top, and only when a last video is recorded.
        if (getTopActivity() != null) {
            return;
        }
        TypedValue video = VideoHistory.getLastVideo(this);
        if (video != null) {
            Intent intent = new Intent(this, ActivityRegistry.videoActivity());
            intent.putExtra("video_id", video.getId());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onMessageReceived(Message msg) {
    }

    public String getDownloadPath() {
        return downloadDir;
    }

    @Override
    public AppConfig getAppConfig() {
        return componentHolder.getAppConfig();
    }

    @Override
    public void requestOpen(Item2 item) {
    }

    public void sendStartupRequests() {
        // Issues the delete, update and list requests to their configured endpoints, passing this
        // controller as the first argument only to the list request; logger init follows and its
        // failure is only printed.
        final ServerConfig config = getServerConfig();

        RequestFactory sink = getRequestFactory();
        sink.newDeleteRequest(null, config.deleteEndpoint());
        sink.newUpdateRequest(null, config.updateEndpoint());
        sink.newListRequest(this, config.listEndpoint());

        try {
            getLoggerModule().init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TabsStore getTabsStore() {
        return componentHolder.getTabsStore();
    }

    public PlayerStore getPlayerStore() {
        return componentHolder.getPlayerStore();
    }

    public WebStore getWebStore() {
        return componentHolder.getWebStore();
    }

    public SearchStore getSearchStore() {
        return componentHolder.getSearchStore();
    }

    public HistoryStore getHistoryStore() {
        return componentHolder.getHistoryStore();
    }

    public SettingsStore getSettingsStore() {
        return componentHolder.getSettingsStore();
    }

    public NavigationStore getNavigationStore() {
        return componentHolder.getNavigationStore();
    }

    public UserStore getUserStore() {
        return componentHolder.getUserStore();
    }

    public DownloadStore getDownloadStore() {
        return componentHolder.getDownloadStore();
    }

    public RequestFactory getRequestFactory() {
        return componentHolder.getRequestFactory();
    }

    public AdsController getAdsController() {
        return componentHolder.getAdsController();
    }

    public RewardController getRewardController() {
        return componentHolder.getRewardController();
    }

    public EventStore getEventStore() {
        return componentHolder.getEventStore();
    }

    public NotificationStore getNotificationStore() {
        return componentHolder.getNotificationStore();
    }

    public InstallTracker getInstallTracker() {
        return componentHolder.getInstallTracker();
    }

    public TabModule getCurrentTab() {
        return (TabModule) getModule("");
    }

    public AdController getHomeTab() {
        return (AdController) getModule("");
    }

    public PlayerState getPlayerState() {
        return componentHolder.getPlayerState();
    }

    public final MediaSink getMediaSink() {
        return componentHolder.getMediaSink();
    }

    public void pauseDownload(DownloadItem videoItem) {
        // Pause, delete, retry and cancel all send the item id to the same service, differing only
        // in the action.
        Intent intent = new Intent(DownloadService.ACTION_PAUSE);
        intent.putExtra("download_item_id", videoItem.getId());
        intent.setPackage(getPackageName());
        startService(intent);
    }

    public void deleteDownload(DownloadItem videoItem) {
        Intent intent = new Intent(DownloadService.ACTION_DELETE);
        intent.putExtra("download_item_id", videoItem.getId());
        intent.setPackage(getPackageName());
        startService(intent);
    }

    public void onTabSelected(boolean byMessage, int tabIndex) {
        // The previous selection id is read before select so a change can be detected afterward.
        long previousTabId = getCurrentTab().getSelection().getId();

        getCurrentTab().select(tabIndex);
        // The interstitial is requested on every call, whether or not the selection changed.
        showInterstitialAd();

        // A change on a ready tab sets refreshPending; R.id.ll is sent only when byMessage is
        // false. handleMessage passes its shown flag here, so a shown ad or spin screen suppresses
        // R.id.ll.
        if (isCurrentTabReady() && previousTabId != getCurrentTab().getSelection().getId()) {
            refreshPending = true;

            if (!byMessage) sendMessage(R.id.ll);
        }
    }

    public boolean isRefreshPending() {
        return refreshPending;
    }

    public void setRefreshPending(boolean refreshPending) {
        this.refreshPending = refreshPending;
    }

    public boolean isCurrentTabEmpty() {
        TabModule tab = getCurrentTab();
        // With no current tab both this and isCurrentTabReady report false.
        if (tab == null) return false;
        return tab.isEmpty();
    }

    public boolean isCurrentTabReady() {
        TabModule tab = getCurrentTab();
        if (tab == null) return false;
        return tab.isReady();
    }

    @Override
    public void onItem(Item3 item) {}

    public void retryDownload(DownloadItem videoItem) {
        BusinessInfo business = videoItem.getBusiness();
        if (business != null) {
            // When business info exists, its status is reset to 0 before the retry intent is sent.
            business.setStatus(0);

        }
        Intent intent = new Intent(DownloadService.ACTION_RETRY);
        intent.putExtra("download_item_id", videoItem.getId());
        intent.setPackage(getPackageName());
        startService(intent);
    }

    public void cancelDownload(DownloadItem videoItem) {
        Intent intent = new Intent(DownloadService.ACTION_CANCEL);
        intent.putExtra("download_item_id", videoItem.getId());
        intent.setPackage(getPackageName());
        startService(intent);
    }

    @Override
    public void onDownloadEvent(RequestState state, DownloadInfo error,
                  Object result) {
    }
}
