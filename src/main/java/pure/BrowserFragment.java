/*
 * A browser screen that builds its URL field, web view and navigation bar in code, sends user
 * actions and posted messages to a BrowserPresenter, and draws what the presenter asks for through
 * the BrowserPresenter.View callbacks. onCreateView wires the listeners, then calls initialize,
 * which creates the presenter, reads the URL_KEY and SEARCH_KEY arguments and loads them.
 * handleMessage passes each message to the presenter on the main looper, then reacts to tutorial,
 * bookmark, menu, script and load messages itself. onDestroyView drops pending mp and ki messages
 * and tears down the web view and the presenter.
 */
package pure;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import com.airbnb.lottie.LottieAnimationView;
import com.humphleo.pure.browser2.R;

import java.util.ArrayList;

public class BrowserFragment extends BaseFragment<MainController> implements BrowserPresenter.View, DownloadObserver {

    /**
     * Created lazily by showMenuItems or showMenu, so it is null until one of them runs.
     */
    public PopupMenu popupMenu;
    public String searchQuery;
    /**
     * Comes from the URL_KEY argument. addBookmark does nothing while it is empty, and bookmark
     * matching compares saved URLs against it.
     */
    public String initialUrl;
    public ObjectValue currentRecord;
    /**
     * Static, so once handleMessage sets it, every instance in the process skips the lv tutorial.
     */
    public static boolean tutorialShown;
    /**
     * Set by the mn and mm messages. It is cleared when a saved bookmark's URL equals initialUrl.
     */
    public boolean bookmarkPending;
    public TutorialHelper helper = new TutorialHelper();

    /*
     * UI
     */
    public ProgressBar progressBar;
    /**
     * Set to null in onDestroyView. Some methods check for null, while others such as goForward
     * and handleBack assume the view is alive.
     */
    public BrowserWebView webView;
    public SniffPanelView navigationBar;
    public View downloadTutorialView;
    public View menuAnchor;
    public UrlEditText urlEditText;
    public LottieAnimationView tutorialAnimation;

    /*
     * Presenter
     */
    public BrowserPresenter presenter;

    /**
     * The back press is consumed in this order: a showing tutorial, an open popup menu (which is
     * closed), then web history. Otherwise the result is whether the rate dialog was shown, so
     * false lets the host handle the press.
     */
    @Override
    public boolean onBackPressed() {
        if (helper.isShowing()) {
            return true;
        }
        if (popupMenu != null && popupMenu.isShowing()) {
            popupMenu.closeMenu();
            return true;
        }
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return showRateDialogIfNeeded();
    }

    /**
     * Returns silently when the page URL is blank, the fragment has no activity, or initialUrl is
     * empty.
     */
    public void addBookmark() {
        if (StringFormatter.isBlank(webView.getUrl())) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        if (TextUtils.isEmpty(initialUrl)) {
            return;
        }

        final StringEntry entry;
        StringEntry storedBookmark = presenter.findByUrl(webView.getUrl());
        // When the presenter finds a stored entry whose URL differs from the page URL, the page's
        // icon is also saved and registered in IconStore before the duplicate check.
        if (storedBookmark != null && !storedBookmark.getUrl().equals(webView.getUrl())) {
            entry = new StringEntry();
            entry.setTime(System.currentTimeMillis());
            entry.setTitle(webView.getWebTitle());
            entry.setUrl(webView.getUrl());
            entry.setTime(entry.getCreatedAt());
            entry.setTime(entry.getUpdatedAt());
            entry.setTime(entry.getId());

            String icon = IconSaver.save(ModelHolder.getInstance(), entry.toItem(), "media_icon", R.array.a);
            IconStore.put(entry.toItem(), icon);
        } else {
            entry = new StringEntry();
            entry.setTime(System.currentTimeMillis());
            entry.setTitle(webView.getWebTitle());
            entry.setUrl(webView.getUrl());
        }

        /*
         * Check duplicate
         */
        for (StringEntry item : client.getBookmarkManager().getBookmarks()) {
            if (item.getUrl().equals(entry.getUrl())) {
                ToastUtils.show(client, StringFormatter.getString(client, R.string.fs));
                return;
            }
        }

        /*
         * Save Bookmark
         */
        ItemData bookmark = entry.toItem();
        String icon = IconSaver.save(ModelHolder.getInstance(), bookmark, "media_icon", R.array.a);
        // The save itself is left to SaveBookmarkDialog, which gets the saved icon and this
        // fragment.
        new SaveBookmarkDialog(getActivity(), entry.getName(), entry.getUrl(), icon, this).show();
    }

    public final void hideKeyboard() {
        KeyboardUtils.hide(client, urlEditText);
    }

    /**
     * The order matters. The presenter must exist before loadInitialContent dispatches to it, and
     * the arguments must be read before they are loaded.
     */
    public final void initialize() {
        createPresenter();
        readArguments();
        loadInitialContent();
    }

    public final void readArguments() {
        if (getArguments() != null) {
            initialUrl = getArguments().getString("URL_KEY");
            searchQuery = getArguments().getString("SEARCH_KEY");
        }
    }

    public final void createPresenter() {
        presenter = new BrowserPresenter(client, this);
    }

    public final void loadInitialContent() {
        loadUrlOrSearch(searchQuery, initialUrl);
        hideKeyboard();
    }

    /**
     * Shows the rate dialog unless it is disabled or was already requested.
     * @return true if the dialog was shown, false if not.
     */
    public final boolean showRateDialogIfNeeded() {
        if (!Placement.FUNC_RATE.isEnabled()) {
            return false;
        }

        Preferences preferences = Preferences.getInstance();

        // Once this preference is true, the dialog is never offered again from here.
        boolean rateShowedAlive = preferences.getBoolean("MAIN_UI_RATE_REQUEST_ALIVE", false);

        if (rateShowedAlive) {
            return false;
        }

        RateDialog rateDialog = new RateDialog();
        rateDialog.show(getFragmentManager(), "RateFragment");
        return true;
    }

    /**
     * Nothing happens when the context is null or is not an Activity.
     */
    public final void showHelpPage() {
        Context context = getContext();
        if (context instanceof Activity) {
             HelpLauncher.open(context, "button");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.aj, container, false);

        // Each code-built view is paired with a view from the inflated layout through
        // ViewBinder.bind. The URL field and the web view are given the same id as the view they
        // are bound to.
        navigationBar = new SniffPanelView(getActivity(), 2);
        ViewBinder.bind(rootView.findViewById(R.id.qd), navigationBar);

        urlEditText = new UrlEditText(getActivity());
        urlEditText.setId(R.id.fj);
        urlEditText.setSingleLine(true);
        urlEditText.setTextColor(client.getResources().getColor(R.color.bp));
        urlEditText.setHintTextColor(client.getResources().getColor(R.color.bq));
        urlEditText.setTextSize(12);
        urlEditText.setBackgroundResource(R.drawable.an);
        urlEditText.setCompoundDrawablePadding(DisplayUtils.dpToPx(client, 8));
        urlEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        urlEditText.setHint(StringFormatter.getString(getContext(), R.string.k0));
        urlEditText.setPadding(
                DisplayUtils.dpToPx(client, 15),
                DisplayUtils.dpToPx(client, 8),
                DisplayUtils.dpToPx(client, 10),
                DisplayUtils.dpToPx(client, 8));
        ViewBinder.bind(rootView.findViewById(R.id.fj), urlEditText);

        progressBar = (ProgressBar) rootView.findViewById(R.id.p1);

        webView = new BrowserWebView(getActivity());
        webView.setId(R.id.vb);

        /*
         * Init web components
         */
        webView.init();
        ViewBinder.bind(rootView.findViewById(R.id.vb), webView);

        /*
         * Back button
         */
        View backButton = rootView.findViewById(R.id.hd);

        downloadTutorialView = rootView.findViewById(R.id.ct);

        menuAnchor = rootView.findViewById(R.id.go);

        tutorialAnimation = (LottieAnimationView)rootView.findViewById(R.id.cv);
        tutorialAnimation.setRepeatCount(100);

        /*
         * Return bar press listener
         */
        backButton.setOnClickListener(v -> {

            /*
             * Request to show rate dialog if needed when press return key.
             */
            if (showRateDialogIfNeeded()) {
                return;
            }

            FragmentStack manager = hostActivity.getFragmentStack();
            if (manager.getBackStackCount() == 0 && hostActivity instanceof MainActivity) {
                hostActivity.finish();
            } else {
                manager.popBack();
            }
        });

        /*
         * Download tutorial
         */
        downloadTutorialView.setOnClickListener(v -> {
            
            helper.hide(getActivity());
            
            String currentUrl = webView.getUrl();
            presenter.openUrl(currentUrl);
        });

        /*
         * URL text view enter listener
         */
        urlEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Reacts to the IME Go action or an Enter key-up. Returns true in every case, so every
            // editor action is consumed.
            if (actionId == EditorInfo.IME_ACTION_GO ||
                    (null != event && event.getAction() == KeyEvent.ACTION_UP
                            && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                KeyboardUtils.hide(client, urlEditText);
                String url = urlEditText.getTextContext();
                if (!StringFormatter.isBlank(url)) {
                    Message message = Message.obtain();
                    message.what = R.id.mc;
                    message.obj = url;
                    // The message carries the typed text, and the current page URL is passed to
                    // dispatch alongside it.
                    url = webView.getUrl();
                    presenter.dispatch(message, url);
                }
            }
            return true;
        });

        // Runs only after urlEditText and webView exist, because loadUrlOrSearch uses both.
        initialize();

        /*
         * Help button press listener
         */
        View helpButton = rootView.findViewById(R.id.er);
        helpButton.setOnClickListener(v -> showHelpPage());
        // INVISIBLE keeps the button's space in the layout, whereas GONE would not.
        if (!client.isTutorialEnabled()) {
            helpButton.setVisibility(View.INVISIBLE);
        }

        return rootView;
    }

    @Override
    public void onItemChanged(int eventCode) {
        if (eventCode == R.id.mp) {
            if (bookmarkPending) {
                for (StringEntry item : client.getBookmarkManager().getBookmarks()) {
                    if (item.getUrl().equals(initialUrl)) {
                        bookmarkPending = false;
                        navigationBar.setMode(0);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing these first stops a delayed ki script message from reaching a web view that is
        // about to be destroyed.
        removeMessages(R.id.mp);
        removeMessages(R.id.ki);

        if (webView != null) {
            ViewBinder.unbind(webView);
            webView.onPause();
            webView.removeAllViews();
            webView.clearHistory();
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }

        if (presenter != null) {
            presenter.release();
            presenter = null;
        }
    }

    /**
     * Keywords take priority. Non-blank keywords go to the presenter as an mc message, otherwise a
     * non-blank url is shown and loaded, and otherwise the error page loads. The url parameter is
     * reused to hold the current page URL.
     */
    public final void loadUrlOrSearch(String keywords, String url) {
        if (!StringFormatter.isBlank(keywords)) {
            Message message = Message.obtain();
            message.what = R.id.mc;
            message.obj = keywords;
            url = webView.getUrl();
            presenter.dispatch(message, url);
        } else if (!StringFormatter.isBlank(url)) {
            urlEditText.setEditText(initialUrl);
            showUrl("", url);
        } else {
            showUrl("", BrowserPresenter.ERROR_PAGE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only an https data URI is loaded, and it is cleared from the intent so a later
        // onViewCreated with the same intent does not load it again. A URI with any other scheme
        // loads nothing, and the extras are not read.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                if ("https".equals(uri.getScheme())) {
                    intent.setData(null);
                    loadUrlOrSearch("", uri.toString());
                }
            } else {
                String url = intent.getStringExtra(IntentKeys.URL);
                if (TextUtils.isEmpty(url)) {
                    // "direct_url" is used only when the IntentKeys.URL extra is missing or empty.
                    url = intent.getStringExtra("direct_url");
                }
                if (!TextUtils.isEmpty(url)) {
                    loadUrlOrSearch("", url);
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void handleMessage(Message msg) {

        /*
         * Show tutorial
         */
        if (msg.what == R.id.lv) {
            // The lv message returns here, so it is neither dispatched to the presenter nor
            // handled further.
            if (!tutorialShown) {
                helper.show(getActivity(), downloadTutorialView);
                tutorialShown = true;
            }
            return;
        }

        /*
         *  Bookmark icon change
         */
        if (msg.what == R.id.mn) {
            bookmarkPending = true;
            navigationBar.setMode(1);
        } else if (msg.what == R.id.mm) {
            /*
             * Show bookmark icon on check
             */
            bookmarkPending = true;
            for (StringEntry item : client.getBookmarkManager().getBookmarks()) {
                if (item.getUrl().equals(initialUrl)) {
                    bookmarkPending = false;
                    navigationBar.setMode(0);
                }
            }
        }

        try {
            // Dispatch happens only on the main thread with a live web view. Any throwable is
            // printed and swallowed, so the local handling below still runs.
            if (webView != null && Looper.getMainLooper().equals(Looper.myLooper())) {
                String url = webView.getUrl();
                presenter.dispatch(msg, url);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        /*
         * Update menu state for download info
         */
        if (msg.what == R.id.pi) {
            // The menu changes only when the payload equals the DOWNLOAD_INFO value.
            if (popupMenu != null && Placement.DOWNLOAD_INFO.getValue().equals(msg.obj)) {
                popupMenu.setState(PopupMenu.STATE_INFO);
            }
        }

        if (msg.what == R.id.ly) {
            addBookmark();
        }

        /*
         * Load requested url
         */
        if (msg.what == R.id.mo || msg.what == R.id.lm) {
            Object object = msg.obj;
            if (object instanceof String) {
                loadUrlOrSearch("", (String) object);
            }
        }

        /*
         * Evaluate script
         */
        if (msg.what == R.id.ki) {
            if (null != webView) {
                Object object = msg.obj;
                if (object instanceof String) {
                        webView.evaluate((String) object);
                }
            }
        }

        /*
         * Add history record to popup menu
         */
        if (msg.what == R.id.m_) {
            // These branches call popupMenu without a null check, unlike the pi branch.
            popupMenu.addRecord((ObjectValue) msg.obj);
        } else if (msg.what == R.id.ma) {
            popupMenu.removeRecord((ObjectValue) msg.obj);
        } else if (msg.what == R.id.mb) {
            popupMenu.setState(15);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showUrl(String editOnly, String urlEdit) {
        // A non-blank editOnly is only shown in the field. The page loads only when urlEdit is
        // non-blank. For example, showUrl("", url) both shows url and loads it.
        if (!StringFormatter.isBlank(editOnly)) {
            urlEditText.setEditText(editOnly);
        } else {
            urlEditText.setEditText(urlEdit);
        }

        if (!StringFormatter.isBlank(urlEdit)) {
            webView.loadUrl(urlEdit);
        }
    }
    /**
     * Update progress
     * {@inheritDoc}
     */
    @Override
    public void onProgressChanged(int progress) {
        if (progressBar != null) {
            // Progress is floored at 10 so the bar never looks empty: 3 shows as 10, and 55 shows
            // as 55.
            progressBar.setProgress(Math.max(progress, 10));
        }

        if (navigationBar != null && webView != null) {
            navigationBar.setForwardIcon(webView.canGoForward());
            navigationBar.setBackIcon(webView.canGoBack());
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showMenuItems(ArrayList<ObjectValue> values) {
        // The first call creates the menu and shows it at menuAnchor. Later calls only replace its
        // items and set state 11.
        Analytics.logEvent(client, TabEvents.MAJOR_TABS, TabEvents.MAJOR_TABS_MAIN_UI, TabEvents.MAJOR_TABS_BROWSER);
        if (popupMenu != null) {
            popupMenu.setItems(values);
            popupMenu.setState(11);
        } else {
            popupMenu = new PopupMenu(getActivity());
            popupMenu.setItems(values);
            popupMenu.showAt(menuAnchor);
            popupMenu.setState(11);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setLoading(boolean loading) {
        if (progressBar != null) {
            progressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
            // Every change of loading state resets the bar to the floor value of 10.
            progressBar.setProgress(10);
        }

        // navigationBar is not null-checked here, unlike in onProgressChanged.
        navigationBar.setVideosIcon(!loading);
    }


    /*
     *
     * {@inheritDoc}
     */
    @Override
    public void hideNavigation() {
        if (navigationBar != null && navigationBar.getVisibility() == View.VISIBLE) {
            navigationBar.setMode(3);
        }
    }

    @Override
    public void showHintDelayed(String hint) {
        Message message = Message.obtain();
        message.what = R.id.ki;
        message.obj = hint;
        // After 3000 ms this arrives as an R.id.ki message, which handleMessage evaluates in the
        // web view. onDestroyView removes any still pending.
        sendMessageDelayed(message, 3000);
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void setCurrentRecord(ObjectValue record) {
        currentRecord = record;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ObjectValue getCurrentRecord() {
        return currentRecord;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void goForward() {
        webView.goForward();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void reload() {
        webView.reload();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void refreshMenu() {
        if (popupMenu != null) {
            popupMenu.setState(12);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void handleBack() {
        // Steps back in web history first. After that, the same rule as the back button applies:
        // finish MainActivity on an empty back stack, otherwise pop.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            FragmentStack manager = hostActivity.getFragmentStack();
            if (0 == manager.getBackStackCount() && hostActivity instanceof MainActivity) {
                hostActivity.finish();
            } else {
                manager.popBack();
            }
        }
    }

    /**
     * 设置下载按钮闪烁
     */
    @Override
    public void setDownloadTutorialVisible(boolean visible) {
        // The tutorial shows only when tutorials are enabled and visible is true. It loops the
        // "download" animation and tracks one event. Any other input cancels the animation and
        // removes the view from the layout with GONE.
        if (client.isTutorialEnabled() && visible) {
            downloadTutorialView.setVisibility(View.VISIBLE);
            LottieUtils.playAnimation(tutorialAnimation, "download", true);
            client.getTracker().trackEvent("tutorial_download");
        } else {
            tutorialAnimation.cancelAnimation();
            downloadTutorialView.setVisibility(View.GONE);
        }
    }

    @Override
    public void playTutorialAnimation() {
        if (downloadTutorialView == null) {
            return;
        }
        // Combined with CycleInterpolator(3), this shakes the view along the x axis by up to 16
        // pixels, three times over 600 ms.
        TranslateAnimation animation = new TranslateAnimation(0, 16, 0, 0);
        animation.setInterpolator(new CycleInterpolator(3));
        animation.setDuration(600);
        downloadTutorialView.startAnimation(animation);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showMenu() {
        if (popupMenu == null) {
            popupMenu = new PopupMenu(getActivity());
        }

        InputMethodManager inputManager = (InputMethodManager)client.getSystemService(Context.INPUT_METHOD_SERVICE);
        // When the keyboard was actually open, the menu is shown 300 ms later so it does not
        // appear under a closing keyboard. The delayed runnable checks popupMenu again before
        // using it.
        if (inputManager.hideSoftInputFromWindow(urlEditText.getWindowToken(), 0)) {
            new Handler().postDelayed(() -> {
                if (popupMenu != null) {
                    popupMenu.showAt(menuAnchor);
                }
            }, 300);
        } else {
            popupMenu.showAt(menuAnchor);
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen collapses a visible navigation bar to mode 3, the same as
        // hideNavigation.
        if (navigationBar != null && navigationBar.getVisibility() == View.VISIBLE) {
            navigationBar.setMode(3);
        }
    }

    @Override
    public void onDownloadResult(DownloadOperation operation, DownloadInfo downloadInfo, Object param) {
        // Only CompletedDownload results act on the screen. DONE sends kj, sets mode 0 and shows
        // a toast. FAILED sets mode 1 and shows a different toast. Other codes are ignored.
        if (operation instanceof CompletedDownload) {
            int code = operation.getCode();
            switch (code) {
                case DownloadOperation.DONE:
                    client.sendMessage(R.id.kj);
                    navigationBar.setMode(0);
                    ToastUtils.show(client, StringFormatter.getString(client, R.string.e_));
                    break;
                case DownloadOperation.FAILED:
                    navigationBar.setMode(1);
                    ToastUtils.show(client, StringFormatter.getString(client, R.string.dr));
                    break;
                default:
                    break;
            }
        }
    }
}
