/*
 * Drives the browser home screen and reacts to messages from the shared client. It builds a search
 * box, header, banner, a four-column grid of site rows, a side drawer menu and a bottom panel.
 * onCreateView builds the views and the SitesController. onViewCreated wires the drawer menu,
 * opens any URI carried by the launching intent and starts the controller. onDestroyView clears
 * the playlist entries and hides the placements tied to the view. handleMessage is the central
 * switch: message ids open URLs, reload the site list, drive a loading dialog, toggle placements
 * and open or collapse panels, while the pendingRefresh and pendingShow flags carry early requests
 * to the next onResume.
 */
package pure;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.humphleo.pure.browser2.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click listener for the drawer menu items and as the RequestCallback for site
 * requests; refreshSites and confirmRemoveSite both pass this.
 */
public class BrowserHomeFragment extends BaseFragment<MainController> implements RequestCallback, View.OnClickListener {

    /**
     * Taken from the client in onCreate; holds the entries and items that openSiteByType sets and
     * onDestroyView clears.
     */
    public PlaylistManager playlistManager;

    public RecyclerView recyclerView;
    public BannerView bannerView;
    /**
     * Created in setupRecycler for each new view; it loads the site list into the adapter.
     */
    public SitesController sitesController;

    /**
     * Built in onViewCreated and kept across views; null until the first view is created.
     */
    public BottomPanel bottomPanel;
    public SubscribeHelper subscribeHelper;
    /**
     * Created on the first lk message and reused afterwards; canceled in onDestroyView.
     */
    public LoadingDialog loadingDialog;

    public SearchBox searchBox;

    public HeaderView headerView;

    public final int defaultIndex = 0;

    /**
     * Set by the jp message and consumed by the next onResume, which then selects k5 in the
     * toolbar.
     */
    public boolean pendingRefresh = false;
    /**
     * Set by the ld message; cleared by onTabSelected(0), which onResume calls while this stays
     * set.
     */
    public boolean pendingShow = false;

    /**
     * Returns the fragment's client field; clientFor below returns the same field.
     */
    public static ModelHolder clientOf(BrowserHomeFragment fragment) {
        return fragment.client;
    }

    public static ModelHolder clientFor(BrowserHomeFragment fragment) {
        return fragment.client;
    }

    @Override
    public boolean handleBackPress() {
        // getView() is assumed non-null; an open drawer is closed and true is returned so the
        // press is consumed, otherwise the base class decides.
        DrawerLayout drawerLayout = (DrawerLayout) getView().findViewById(R.id.f9);
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
            return true;
        } else {
            return super.handleBackPress();
        }
    }

    public final void refreshSites() {
        // Starts a site request with empty strings for both text arguments and null in the fourth,
        // passing this fragment as the RequestCallback; the js message triggers it.
        new SiteRequestTask(client, "", "", null, this).execute();
    }

    public final boolean isAdAllowed() {
        // Both conditions must hold: the device must run below Android 10 (API 29, Q) and the
        // client must allow ads. Only the drawer's ad entry uses this check; panel, avatar and
        // banner use client.isAdAllowed() alone.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && client.isAdAllowed();
    }

    public final void collapseBottomPanel() {
        // Only state 0 moves to STATE_EXPANDED; every other state is left as is. bottomPanel stays
        // null until onViewCreated builds it.
        if (bottomPanel != null && bottomPanel.getState() == 0) {
            bottomPanel.setState(BottomPanel.STATE_EXPANDED);
        }
    }

    public final void showOfferFragment() {
        // Three guards return early: the e_ marker already set, a premium client, or the
        // FUNC_OFFER placement disabled.
        if (ShownTracker.isMarked(R.id.e_)) {
            return;
        }
        if (client.isPremium()) {
            return;
        }
        if (!Placement.FUNC_OFFER.isEnabled()) {
            return;
        }
        // Any Throwable is printed and swallowed; markShown runs only after commit returns, so a
        // failed attempt is not recorded.
        try {
            FragmentStack fm = getFragmentManager();
            if (fm != null) {
                ScreenTransaction ft = fm.beginTransaction();
                // OfferFragment goes into container iq and onto the back stack under
                // offer_fragment, so a back press pops it.
                ft.add(R.id.iq, new OfferFragment());
                ft.addToBackStack("offer_fragment");
                ft.setTransition(4097);
                ft.commit();
                Placement.FUNC_OFFER.markShown();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void showSubscribeDialog() {
        // The helper is created once and reused; this method runs from onResume when
        // shouldShowSubscribe is true and from the ll message.
        if (subscribeHelper == null) {
            subscribeHelper = new SubscribeHelper();
        }
        BaseActivity activity = getActivity();
        if (activity != null) {
            subscribeHelper.show(activity);
            // The subscribe flag is cleared only after the helper was shown, so with no activity
            // it is left as it was.
            client.setSubscribeVisible(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken once per fragment instance; onDestroyView and openSiteByType use it without a null
        // check, so it must be set before any view exists.
        playlistManager = client.getPlaylistManager();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // playlistManager must already be set by onCreate, or this throws. The entries
        // and placements tied to this view are cleared here and rebuilt for the next view.
        playlistManager.setVideoSitesEntry(null);
        playlistManager.setVideoSites2Entry(null);
        playlistManager.setMovieItem(null);
        playlistManager.setRouletteItem(null);
        Placement.VIDEO_BROWSER_SITES.hide();
        Placement.VIDEO_BROWSER_SITES_2.hide();
        Placement.ROULETTE_BOX.hide();
        Placement.MOVIE_BOX.hide();
        if (this.loadingDialog != null) {
            loadingDialog.cancel();
        }
        // The UNLOCK_WEBSITE task, when present, is cast to UnlockAction and run against the
        // activity while it is still attached.
        UnlockAction unlockAction = (UnlockAction) Placement.UNLOCK_WEBSITE.getTask();
        if (unlockAction != null && getActivity() != null) {
            unlockAction.unlock(getActivity());
        }
        // Drops any kr message still queued by openUrl or the lw case, so the 2000 ms delayed show
        // of VIDEO_BROWSER_SITES does not fire after the view is gone.
        client.removeMessages(R.id.kr);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both focus clears are guarded: the activity may be detached, and searchBox is null
        // before the first onCreateView.
        if (getActivity() != null) {
            KeyboardUtils.clearFocus(getActivity());
        }
        if (searchBox != null) {
            searchBox.clearFocus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // kq is posted before anything else, even if a later step throws.
        client.postMessage(R.id.kq);
        // Everything below runs in one try block, so any exception, such as a null searchBox,
        // skips the remaining steps and is only printed.
        try {
            searchBox.setFocusable(true);
            searchBox.setFocusableInTouchMode(true);
            if (bottomPanel != null && bottomPanel.getState() == 0) {
                bottomPanel.setState(BottomPanel.STATE_EXPANDED);
            }
            if (client.shouldShowSubscribe()) {
                showSubscribeDialog();
            }
            if (bannerView != null) {
                bannerView.select(0);
            }
            // The flag is consumed only when a view exists, so it stays set for a later resume
            // otherwise.
            if (pendingRefresh && getView() != null) {
                pendingRefresh = false;
                ToolbarView toolbar = (ToolbarView) getView().findViewById(R.id.px);
                if (toolbar != null) {
                    toolbar.select(R.id.k5);
                }
            }
            showOfferFragment();
            // pendingShow is still set when the ld message arrived before the tab was ready.
            if (pendingShow) {
                onTabSelected(0);
            }
            // The site list is reloaded on every resume, after the tab selection above.
            sitesController.loadSites(R.id.k5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        // Each drawer item id maps to one action; unmatched ids fall through to the shared cleanup
        // below.
        if (v.getId() == R.id.nn) {
            Intent intent = new Intent(client, ActivityRegistry.homeActivity());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            client.startActivity(intent);
        } else if (v.getId() == R.id.ng) {
            // This branch and the nl branch assume an attached activity.
            final Intent intent = new Intent(getActivity(), ActivityRegistry.subscribeActivity());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        } else if (v.getId() == R.id.ni) {
            Intent intent = new Intent(client, ActivityRegistry.featureActivity());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            client.startActivity(intent);
        } else if (v.getId() == R.id.nj) {
            // ACTION_SENDTO with a mailto URI targets mail apps; the subject reuses string k4, the
            // same text as the drawer's feedback item.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:feedback@mail.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, StringFormatter.format(client, R.string.k4));
            // If no app can handle the intent, startActivity throws, the exception is printed and
            // the mail-sent flag stays unset.
            try {
                startActivity(intent);
                FeedbackTracker.setMailSent(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.nk) {
            new RateAppDialog().show(getFragmentManager(), "tag_rate_fragment");
        } else if (v.getId() == R.id.nl) {
            Intent intent = new Intent(getActivity(), ActivityRegistry.adActivity());
            getActivity().startActivity(intent);
        }
        // After any click, matched or not, keyboard focus is cleared and the drawer is closed;
        // getView() must be non-null here.
        BaseActivity activity = getActivity();
        if (activity != null) {
            KeyboardUtils.clearFocus(activity);
        }
        DrawerLayout drawerLayout = (DrawerLayout) (getView().findViewById(R.id.f9));
        drawerLayout.closeDrawer(Gravity.START);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching to container, as a fragment view must be.
        View view = inflater.inflate(R.layout.a8, container, false);
        // Header, banner and search box are built in code; each takes the id of a placeholder in
        // the layout, and ViewBinder.bind receives that placeholder and the new view.
        headerView = new HeaderView(getActivity());
        headerView.setId(R.id.nm);
        ViewBinder.bind(view.findViewById(R.id.nm), headerView);
        bannerView = new BannerView(getActivity());
        bannerView.setId(R.id.ss);
        ViewBinder.bind(view.findViewById(R.id.ss), bannerView);
        searchBox = new SearchBox(getActivity());
        searchBox.setId(R.id.fj);
        searchBox.setSingleLine(true);
        searchBox.setTextColor(client.getResources().getColor(R.color.bp));
        searchBox.setHintTextColor(client.getResources().getColor(R.color.bq));
        searchBox.setTextSize(13.0F);
        searchBox.setBackgroundResource(R.drawable.an);
        // Sizes pass through DisplayUtils.dpToPx, so the padding of 15, 8, 10 and 8 dp (left, top,
        // right, bottom) scales with screen density.
        searchBox.setCompoundDrawablePadding(DisplayUtils.dpToPx(client, 8.0F));
        searchBox.setInputType(InputType.TYPE_CLASS_TEXT);
        searchBox.setHint(StringFormatter.format(getContext(), R.string.k0));
        searchBox.setPadding(
                DisplayUtils.dpToPx(client, 15.0F),
                DisplayUtils.dpToPx(client, 8.0F),
                DisplayUtils.dpToPx(client, 10.0F),
                DisplayUtils.dpToPx(client, 8.0F));
        ViewBinder.bind(view.findViewById(R.id.fj), searchBox);
        // recyclerView must be assigned before initViews, because setupRecycler configures it
        // directly.
        recyclerView = (RecyclerView) view.findViewById(R.id.v9);
        initViews(view);
        return view;
    }

    public final void initViews(View view) {
        onInitDone();
        // Order matters: setupRecycler creates sitesController, which onViewCreated later starts.
        setupRecycler(view);
        client.refreshState();
        Placement placement = Placement.WEB_SITE_PAGE;
        // The WEB_SITE_PAGE task is reloaded for each new view, and its placement is shown only
        // while the task reports it is not loaded.
        placement.getTask().reload();
        if (!placement.getTask().isLoaded()) {
            placement.show();
        }
    }

    public final void setupRecycler(View view) {
        ViewGroup.LayoutParams match = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = DisplayUtils.screenWidth(client);
        params.height = match.width * 5 / 17;
        TitleRow titleRow = new TitleRow();
        SiteRow siteRow = new SiteRow();
        FolderRow folderRow = new FolderRow();
        PlaylistRow playlistRow = new PlaylistRow();
        MovieRow movieRow = new MovieRow();
        RouletteRow rouletteRow = new RouletteRow();
        VideoRow videoRow = new VideoRow();
        // One ItemCallback is shared by the adapter and the SitesController.
        ItemCallback itemCallback = new ItemCallback();
        // Row renderers keyed by view type
        Map<Integer, RowRenderer> renderers = new HashMap<>();
        // View types 2, 3, 4, 5, 6, 8 and 10 each get one renderer; 7 and 9 are not mapped.
        renderers.put(3, titleRow);
        renderers.put(5, siteRow);
        renderers.put(4, folderRow);
        renderers.put(2, playlistRow);
        renderers.put(6, movieRow);
        renderers.put(8, rouletteRow);
        renderers.put(10, videoRow);
        RowAdapter adapter = new RowAdapter(renderers, itemCallback);
        // The grid has four columns; SpanSizer receives the same count and the adapter, so span
        // sizes can depend on the adapter's rows.
        GridLayoutManager layoutManager = new GridLayoutManager(client, 4);
        layoutManager.setSpanSizeLookup(new SpanSizer(4, adapter));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new ListenerRegistry());
        recyclerView.setAdapter(adapter);
        SiteCardStore store = new SiteCardStore(client);
        ScrollBinder binder = new ScrollBinder(store, recyclerView);
        // sitesController exists only after this runs; onResume, onDialogResult and several
        // handleMessage cases call it without a null check.
        sitesController = new SitesController(adapter, binder, itemCallback);
        // On the first view bottomPanel is still null, since onViewCreated builds it later; on a
        // recreated view it still holds the previous view's panel until onViewCreated replaces it.
        if (bottomPanel != null) {
            bottomPanel.setVisibility(client.isAdAllowed() ? View.VISIBLE : View.GONE);
        }
        view.findViewById(R.id.iw).setOnClickListener(v -> {
            // The activity is assumed to be a BaseActivity. The drawer is opened by passing lg to the
            // host rather than directly.
            BaseActivity host = getActivity();
            if (host == null) {
                return;
            }
            KeyboardUtils.clearFocus(host);
            if (searchBox != null) {
                searchBox.clearFocus();
            }
            Message m = Message.obtain();
            m.what = R.id.lg;
            host.handleMessage(m);
        });
    }

    // open site by site name
    public final void openSiteByName(String siteName) {
        // Returns without effect when detached; if fromName returns null, openSiteByType returns
        // at once.
        if (getActivity() == null) {
            return;
        }
        Placement type = Placement.fromName(siteName);
        openSiteByType(type);
    }

    // find site in current store for the target url
    public final SiteEntry findSiteByUrl(String url) {
        // A null or empty url returns null before any parsing.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uriTarget = Uri.parse(url);
        // Only the authority (host and port, with any user info) is compared, so scheme and path
        // are ignored and a stored entry matches any page on the same host and port. The first
        // match in store order wins, stored entries without an authority are skipped, and a target
        // without one never matches.
        for (SiteEntry stored : client.getSiteStore().getAll()) {
            Uri uriStored = Uri.parse(stored.getUrl());
            String authorityStored = uriStored.getAuthority();
            if (!TextUtils.isEmpty(authorityStored) && (authorityStored.equals(uriTarget.getAuthority()))) {
                return stored;
            }
        }
        return null;
    }

    @Override
    public void onTabSelected(int index) {
        // Only index 0 has an action; other indexes are ignored and pendingShow keeps its value.
        if (index == 0) {
            pendingShow = false;
            headerView.select(R.id.ld);
            // A sites placement with no data yet is cycled, hidden and then shown again.
            if (Placement.VIDEO_BROWSER_SITES.getData() == null) {
                Placement.VIDEO_BROWSER_SITES.hide();
                Placement.VIDEO_BROWSER_SITES.show(); // refresh
            }
            if (bottomPanel != null) {
                bottomPanel.setVisibility(client.isAdAllowed() ? View.VISIBLE : View.GONE);
                // The panel is expanded on every selection of tab 0, unlike collapseBottomPanel,
                // which acts only from state 0.
                bottomPanel.setState(BottomPanel.STATE_EXPANDED);
            }
            // Roulette and movie items are rebuilt from their tasks' latest results; a task
            // without a SiteResult sets no item.
            openSiteByType(Placement.ROULETTE_BOX);
            openSiteByType(Placement.MOVIE_BOX);
        }
    }

    /**
     * Empty hook, called first in initViews.
     */
    public final void onInitDone() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tapping the drawer header closes the drawer; getView() is checked again because the
        // click can arrive after the view is gone.
        View headerWrap = view.findViewById(R.id.np);
        headerWrap.setOnClickListener(v -> {
            BaseActivity activity = getActivity();
            if (activity != null) {
                KeyboardUtils.clearFocus(activity);
            }
            View root = getView();
            if (root != null) {
                DrawerLayout drawerLayout = (DrawerLayout) root.findViewById(R.id.f9);
                drawerLayout.closeDrawer(Gravity.START);
            }
        });
        DrawerLayout drawerLayout = (DrawerLayout) view.findViewById(R.id.f9);
        // DrawerStateListener receives this fragment and is attached once for each created view.
        drawerLayout.addDrawerListener(new DrawerStateListener(this));

        // Each menu entry gets its text from a string resource and this fragment as click
        // listener, so onClick dispatches on its id.
        TextView tvSubscribe = (TextView) headerWrap.findViewById(R.id.ng);
        tvSubscribe.setText(StringFormatter.format(client, R.string.k3));
        tvSubscribe.setOnClickListener(this);

        TextView tvHomePage = (TextView) headerWrap.findViewById(R.id.nn);
        tvHomePage.setText(StringFormatter.format(client, R.string.k7));
        tvHomePage.setOnClickListener(this);

        TextView tvFeedback = (TextView) headerWrap.findViewById(R.id.nj);
        tvFeedback.setText(StringFormatter.format(client, R.string.k4));
        tvFeedback.setOnClickListener(this);

        TextView tvRate = (TextView) headerWrap.findViewById(R.id.nk);
        tvRate.setText(StringFormatter.format(client, R.string.k5));
        tvRate.setOnClickListener(this);

        ImageView avatar = (ImageView) headerWrap.findViewById(R.id.v6);
        // The avatar image follows night mode; the lu message applies the same choice again.
        avatar.setImageResource(client.isNightMode() ? R.drawable.js : R.drawable.jt);

        TextView tvFeature = (TextView) headerWrap.findViewById(R.id.ni);
        // The feature entry gets a listener only when the flag is set; when hidden it has no
        // listener.
        if (client.getFeatureFlags().isSet()) {
            tvFeature.setOnClickListener(this);
            tvFeature.setVisibility(View.VISIBLE);
        } else {
            tvFeature.setVisibility(View.GONE);
        }

        TextView tvAd = (TextView) headerWrap.findViewById(R.id.nl);
        tvAd.setText(StringFormatter.format(client, R.string.k6));
        // Uses isAdAllowed, which also requires a device below Q, whereas the panel, avatar and
        // banner below use client.isAdAllowed() alone.
        if (isAdAllowed()) {
            tvAd.setOnClickListener(this);
            tvAd.setVisibility(View.VISIBLE);
        } else {
            tvAd.setVisibility(View.GONE);
        }

        // getActivity() is assumed non-null here. One exact URI is removed from the intent without
        // being opened, an https URI is opened as a URL, and a keyword-scheme URI passes authority
        // plus path as the keyword with no URI; other schemes are ignored.
        BaseActivity act = getActivity();
        Intent intent = act.getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                String scheme = uri.getScheme();
                if ("https://www.facebook.com/example.page".equals(uri.toString())) {
                    intent.setData(null);
                } else if ("https".equals(scheme)) {
                    openUrl(null, uri.toString(), false);
                } else if ("keyword".equals(uri.getScheme())) {
                    openUrl(uri.getAuthority() + uri.getPath(), null, false);
                }
            }
        }

        // The bottom panel is built after setupRecycler and replaces any panel from a previous
        // view.
        bottomPanel = new BottomPanel(view.findViewById(R.id.ck));
        // Without ads the panel, avatar and banner are all hidden; with ads only avatar and banner
        // are set visible, and the panel's visibility is not changed here.
        if (!client.isAdAllowed()) {
            bottomPanel.setVisibility(View.GONE);
            avatar.setVisibility(View.GONE);
            bannerView.setVisibility(View.GONE);
        } else {
            avatar.setVisibility(View.VISIBLE);
            bannerView.setVisibility(View.VISIBLE);
        }
        // The status bar and navigation bar are styled only while an activity is attached.
        BaseActivity activity = getActivity();
        if (activity != null) {
            ScreenHelper.setLightStatusBar(activity, true);
            ScreenHelper.setLightNavigationBar(activity, true);
            ScreenHelper.setTranslucent(activity, true);
            ScreenHelper.setStatusBarColor(activity, -1);
        }

        // Placement failures are printed and skipped, so sitesController.start() still runs.
        try {
            Placement.VIDEO_BROWSER_SITES.show();
            Placement.ROULETTE_BOX.update(false, false);
            Placement.MOVIE_BOX.update(false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // sitesController was built in setupRecycler during onCreateView, so it is non-null here.
        sitesController.start();
    }

    @Override
    public void onDialogResult(final DialogEvent event, RequestItem adapter, Object event1) {
        // Confirm results also message the handler: ju on OK redraws the adapter and hides the
        // keyboard in handleMessage, while jt on FAILED does nothing there.
        if (event instanceof ConfirmDialogEvent) {
            final int code = event.getCode();
            Message message = Message.obtain();
            // Only OK and FAILED act; any other code leaves the obtained message unsent.
            switch (code) {
                case DialogEvent.OK:
                    sitesController.loadSites(R.id.k5);
                    message.what = R.id.ju;
                    client.sendMessage(message);
                    KeyboardUtils.hide(client, searchBox);
                    ToastUtils.show(client, StringFormatter.format(client, R.string.e_));
                    break;
                case DialogEvent.FAILED:
                    message.what = R.id.jt;
                    client.sendMessage(message);
                    ToastUtils.show(client, StringFormatter.format(client, R.string.dr));
                    break;
            }
        } else if (event instanceof RemoveEvent) {
            int code = event.getCode();
            switch (code) {
                case DialogEvent.OK:
                    sitesController.loadSites(R.id.k5);
                    KeyboardUtils.hide(client, searchBox);
                    ToastUtils.show(client, StringFormatter.format(client, R.string.e_));
                    break;
                case DialogEvent.FAILED:
                    ToastUtils.show(client, StringFormatter.format(client, R.string.dr));
                    break;
            }
        }
    }

    @Override
    public void handleMessage(Message message) {
        // The base handler runs first; nothing below runs once the fragment is detached.
        super.handleMessage(message);
        if (!isAdded()) {
            return;
        }
        final int what = message.what;
        // Nearly every case returns; only jd, je and jf break out of the switch and reach
        // collapseBottomPanel at the end.
        switch (what) {
            case R.id.km:
                // km opens without the server flag; lm also requires isCurrentTabReady and then
                // tells sitesController the URL was opened.
                openUrl("", (String) message.obj, false);
                return;
            case R.id.lm:
                if (isCurrentTabReady()) {
                    openUrl("", (String) message.obj, true);
                    sitesController.onUrlOpened();
                }
                return;
            case R.id.js:
                refreshSites();
                return;
            case R.id.ju:
                // Sent by onDialogResult after a confirmed OK; the whole adapter is redrawn.
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                KeyboardUtils.hide(client, searchBox);
                return;
            case R.id.jt:
                return;
            case R.id.jd:
            case R.id.je:
            case R.id.jf:
                break;
            case R.id.jo:
                // Working status is applied only to a dialog already showing, whereas done and
                // failed are applied to any existing dialog.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.setStatus(LoadingDialog.STATUS_WORKING);
                }
                return;
            case R.id.jp:
                if (loadingDialog != null) {
                    loadingDialog.setStatus(LoadingDialog.STATUS_DONE);
                }
                // The toolbar selection waits for the next onResume, which reads pendingRefresh.
                pendingRefresh = true;
                return;
            case R.id.jq:
                if (loadingDialog != null) {
                    loadingDialog.setStatus(LoadingDialog.STATUS_FAILED);
                }
                return;
            case R.id.kd:
                // obj must be a SiteEntry; the user is asked before removal.
                confirmRemoveSite((SiteEntry) message.obj);
                return;
            case R.id.kj:
                sitesController.loadSites(R.id.k5);
                return;
            case R.id.kk:
                if (sitesController != null) {
                    // A preloaded VIDEO_BROWSER_SITES_2 entry is created when missing, because
                    // openSiteByType for that placement reads this entry and calls setActive on
                    // it.
                    if (playlistManager.getVideoSites2Entry() == null) {
                        PlaylistEntry entry = new PlaylistEntry(Placement.VIDEO_BROWSER_SITES_2);
                        entry.setPreloaded(true);
                        playlistManager.setVideoSites2Entry(entry);
                    }
                    sitesController.loadSites(R.id.k5);
                }
                return;
            case R.id.ll:
                showSubscribeDialog();
                return;
            case R.id.lw:
                // This toggle matches openUrl. A visible placement is hidden, and kr is posted to
                // show it again 2000 ms later. A hidden one is shown only when its task's canShow()
                // returns true.
                if (Placement.VIDEO_BROWSER_SITES.isVisible()) {
                    Placement.VIDEO_BROWSER_SITES.hide();
                    client.sendMessageDelayed(R.id.kr, 2000L);
                } else if (Placement.VIDEO_BROWSER_SITES.getTask().canShow()) {
                    Placement.VIDEO_BROWSER_SITES.show();
                }
                return;
            case R.id.li:
                // The helper's dialog is dismissed only if it was ever created; the home activity
                // then starts with from set to subscribe_success.
                if (subscribeHelper != null) {
                    subscribeHelper.dismiss();
                }
                Intent i = new Intent(client, ActivityRegistry.homeActivity());
                i.putExtra("from", "subscribe_success");
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                client.startActivity(i);
                return;
            case R.id.lj:
                new RouletteRulesDialog().show(getFragmentManager(), "RouletteRulesFragment");
                return;
            case R.id.kr:
                // kr is the delayed show queued by openUrl and lw; onDestroyView removes any still
                // pending.
                Placement.VIDEO_BROWSER_SITES.show();
                return;
            case R.id.lu:
                View view = getView();
                if (view != null) {
                    ImageView imageView = (ImageView) view.findViewById(R.id.v6);
                    imageView.setImageResource(client.isNightMode() ? R.drawable.js : R.drawable.jt);
                }
                return;
            case R.id.lg:
                if (getView() != null) {
                    DrawerLayout drawerLayout = (DrawerLayout) getView().findViewById(R.id.f9);
                    drawerLayout.openDrawer(Gravity.START);
                }
                return;
            case R.id.lk:
                // One LoadingDialog is created lazily and reused; each lk binds the new obj and
                // shows the dialog only if not already visible, while jo, jp and jq update its
                // status.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(getActivity(), R.style.s6);
                }
                loadingDialog.bind(message.obj);
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                return;
            case R.id.ld:
                // The flag is set first; if the tab is ready, onTabSelected(0) clears it at once,
                // otherwise onResume selects the tab later.
                pendingShow = true;
                if (isAdded() && isCurrentTabReady()) {
                    onTabSelected(0);
                    sitesController.loadSites(R.id.k5);
                }
                // The ld and pi cases both write ku into arg1 of the received message before
                // returning.
                message.arg1 = R.id.ku;
                return;
            case R.id.l9:
                Placement.VIDEO_BROWSER_SITES_2.show();
                return;
            case R.id.l_:
                return;
            case R.id.pi:
                // obj must be non-null and equal to one of the four placement tags; any other
                // value returns without setting arg1.
                if (!message.obj.equals(Placement.MOVIE_BOX.getTag()) &&
                        !message.obj.equals(Placement.ROULETTE_BOX.getTag()) &&
                        !message.obj.equals(Placement.VIDEO_BROWSER_SITES.getTag()) &&
                        !message.obj.equals(Placement.VIDEO_BROWSER_SITES_2.getTag())) {
                    return;
                }
                // Exceptions from opening are swallowed, and arg1 is still set to ku afterwards.
                try {
                    String siteName = (String) message.obj;
                    if (!TextUtils.isEmpty(siteName)) {
                        openSiteByName(siteName);
                        sitesController.loadSites(R.id.k5);
                    }
                    if (bottomPanel != null && bottomPanel.getState() == 0) {
                        bottomPanel.setState(BottomPanel.STATE_EXPANDED);
                    }
                } catch (Exception e) {
                    // ignored
                }
                message.arg1 = R.id.ku;
                return;
            case R.id.m2:
            case R.id.m3:
            case R.id.m5:
            case R.id.m6:
            case R.id.m7:
            case R.id.m8:
            case R.id.m9:
                // These ids only call collapseBottomPanel, which changes the panel only from state
                // 0.
                collapseBottomPanel();
                return;
            case R.id.m4:
                collapseBottomPanel();
                // m4 also shows a toast for the code carried in arg1.
                ToastUtils.showCode(client, message.arg1);
                return;
            default:
                return;
        }
        collapseBottomPanel();
    }

    public final void openSiteByType(Placement placement) {
        // Null placements, and any placement other than the four handled below, are ignored.
        if (placement == null) {
            return;
        }
        PlaylistItem item;
        if (placement == Placement.VIDEO_BROWSER_SITES) {
            // A new active entry replaces the stored one on each call.
            PlaylistEntry entry = new PlaylistEntry(placement);
            entry.setActive(true);
            playlistManager.setVideoSitesEntry(entry);
        } else if (placement == Placement.VIDEO_BROWSER_SITES_2) {
            // The stored entry is reused, so it must already exist; the kk message creates it when
            // missing.
            PlaylistEntry entry = playlistManager.getVideoSites2Entry();
            entry.setActive(true);
            playlistManager.setVideoSites2Entry(entry);
        } else if (placement == Placement.ROULETTE_BOX || placement == Placement.MOVIE_BOX) {
            // The task is cast to ExtendedTask; only a SiteResult yields an item, copying its
            // title and URL and tagging it with the placement, and any other result leaves the
            // stored item unchanged.
            TaskResult result = ((ExtendedTask) placement.getTask()).getResult();
            if (result instanceof SiteResult) {
                SiteResult siteResult = (SiteResult) result;
                item = new PlaylistItem();
                item.setTitle(siteResult.getTitle());
                item.setUrl(siteResult.getUrl());
                item.setPlacement(placement);
                if (placement == Placement.ROULETTE_BOX) {
                    client.getPlaylistManager().setRouletteItem(item);
                } else {
                    client.getPlaylistManager().setMovieItem(item);
                }
                return;
            }
        }
    }

    public final void openUrl(String keyword, String uri, boolean useServer) {
        // Nothing happens when detached, not even the placement toggle below.
        if (getActivity() == null) {
            return;
        }
        // The sites placement is toggled before the URI is checked, so a call with no URI, such as
        // the keyword path from onViewCreated, still hides or shows it. Example: a visible
        // placement is hidden and kr is queued, and 2000 ms later handleMessage shows it again.
        if (Placement.VIDEO_BROWSER_SITES.isVisible()) {
            Placement.VIDEO_BROWSER_SITES.hide();
            client.sendMessageDelayed(R.id.kr, 2000L);
        } else if (Placement.VIDEO_BROWSER_SITES.getTask().canShow()) {
            Placement.VIDEO_BROWSER_SITES.show();
        }
        if (!TextUtils.isEmpty(uri)) {
            // A URL opens only when the URI is non-empty and the activity is a PresenterActivity. Sites
            // stored with open mode "out" use the single-argument open.
            if (PresenterActivity.class.isAssignableFrom(getActivity().getClass())) {
                SiteEntry site = findSiteByUrl(uri);
                // URLs with no stored entry, and stored sites with any other mode, open with the
                // activity and TYPE_URL.
                if (site != null && "out".equals(site.getOpenMode())) {
                    Sniffer.open(uri);
                } else {
                    Sniffer.open(getActivity(), uri, Sniffer.TYPE_URL);
                }
                // useServer is true only from the lm message; then WEB_SITE_PAGE is hidden when
                // isCollapsed holds and expanded otherwise, but only while isExpanded is true.
                if (useServer && Placement.WEB_SITE_PAGE.isExpanded()) {
                    if (Placement.WEB_SITE_PAGE.isCollapsed()) {
                        Placement.WEB_SITE_PAGE.hide();
                    } else {
                        Placement.WEB_SITE_PAGE.expand();
                    }
                }
            }
        }
    }

    public final void confirmRemoveSite(final SiteEntry site) {
        // The dialog is built on the top activity from ModelHolder, while its texts are formatted
        // with this fragment's activity.
        ConfirmDialog dialog = new ConfirmDialog(ModelHolder.getInstance().getTopActivity());
        dialog.setTitle(StringFormatter.format(getActivity(), R.string.ed));
        dialog.setMessage(StringFormatter.format(getActivity(), R.string.ec));
        dialog.setPositiveAction(v -> {
            // Sites of the local kind are not removed; a toast is shown instead.
            if (site.getKind() == SiteEntry.TYPE_LOCAL) {
                ToastUtils.show(v.getContext(), StringFormatter.format(v.getContext(), R.string.b));
            } else {
                // ModelHolder's instance is assumed to be a MainController; the removal request is
                // submitted with this fragment as callback, and onDialogResult has a RemoveEvent
                // branch for its OK and FAILED codes.
                MainController controller = (MainController) ModelHolder.getInstance();
                RemoveEvent event = controller.getSiteHost().getRemoveRequest();
                controller.getRequestFactory().submit(this, event, site);
            }
            // Both buttons dismiss the dialog; the positive one does so after the toast or the
            // submit.
            dialog.dismiss();
        });
        dialog.setNegativeAction(v -> dialog.dismiss());
        dialog.show();
    }
}
