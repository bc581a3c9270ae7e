/*
 * Hosts the main screen: it builds a presenter and view delegate, fills container R.id.iq with
 * either an intro screen or the browser home screen, and routes back presses, incoming URLs and
 * handler messages. onCreate sets up the window, reads whether an interstitial was asked for, then
 * builds the fragments and handles the launching intent; onNewIntent sends later intents through
 * the same URL handling. Handler messages either notify fragments, swap screens, or schedule the
 * delayed R.id.lp message on the application controller. A static flag marks whether an instance
 * is between creation and destruction.
 */
package pure;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;

import com.humphleo.pure.browser2.R;

import java.util.Iterator;
import java.util.List;

public class MainActivity extends PresenterActivity<MainPresenter, MainViewDelegate> {
    /**
     * Set true at the end of onCreate and false in onDestroy; being static, it is shared by every
     * instance of this activity.
     */
    public static boolean isActive;
    /**
     * The application context cast in onCreate; it has to be a MainController, or onCreate throws
     * ClassCastException.
     */
    public MainController app;
    /**
     * Cached from getFragmentStack() in initFragments, so it stays null until onCreate reaches
     * that step.
     */
    public FragmentStack fragmentManager;
    /**
     * True only when the launching intent carried With_Interstitial as true; it decides whether
     * R.id.lp is scheduled in onCreate or after message R.id.pk.
     */
    public boolean showInterstitial;

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public MainViewDelegate createViewDelegate() {
        return new MainViewDelegate(this);
    }

    @Override
    public boolean isSwipeEnabled() {
        return true;
    }

    @Override
    public void onResumeLayout() {
    }

    @Override
    public void onBackPressed() {
        // An IllegalArgumentException thrown anywhere in this handling is printed and the back
        // press is then dropped.
        try {
            List<ScreenFragment> fragments = fragmentManager.getFragments();
            boolean handled = false;
            // Offers the press to each fragment in list order and stops at the first one that
            // consumes it; fragments that are neither BaseFragment nor PresenterFragment are
            // passed over.
            if (!fragments.isEmpty()) {
                Iterator<ScreenFragment> it = fragments.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ScreenFragment fragment = it.next();
                    if (fragment instanceof BaseFragment) {
                        BaseFragment baseFragment = (BaseFragment) fragment;
                        if (baseFragment.consumeBackPress()) {
                            handled = true;
                            break;
                        }
                    } else if ((fragment instanceof PresenterFragment) && ((PresenterFragment) fragment).handleBackPress()) {
                        handled = true;
                        break;
                    }
                }
            }
            // When no fragment took the press, an empty back stack counts as being at the root;
            // otherwise the superclass handles it.
            if (!handled) {
                if (fragmentManager.getBackStackCount() == 0) {
                    this.handleRootBack();
                } else {
                    super.onBackPressed();
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Content transitions have to be requested before setContentView, and the feature exists
        // only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }
        // The extra defaults to false, so an intent without it behaves as if no interstitial was
        // asked for.
        if (!getIntent().getBooleanExtra("With_Interstitial", false)) {
            showInterstitial = false;
        } else {
            showInterstitial = true;
        }
        super.onCreate(bundle);
        app = (MainController) getApplicationContext();
        // Without an interstitial, R.id.lp is sent 2000 ms after creation; with one, it waits
        // until message R.id.pk arrives in handleMessage.
        if (!showInterstitial) {
            app.sendMessageDelayed(R.id.lp, 2000L);
        }
        setContentView(R.layout.a4);
        // Runs after app is assigned, because showHomeFragment reads app.getSettings().
        initFragments();
        overridePendingTransition(R.anim.a2, R.anim.a3);
        isActive = true;
        initialized = true;
        // The launching intent goes through the same URL handling that onNewIntent applies to
        // later intents.
        handleIntentUrl(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isActive = false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntentUrl(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // startMessageSuppressed is inherited; unless it is set, every start schedules R.id.lp
        // again 2000 ms later.
        if (!startMessageSuppressed) {
            app.sendMessageDelayed(R.id.lp, 2000L);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        FragmentStack.onHostStopped();
    }

    /**
     * Opens the data URI only when its scheme is http or https; in every other case the URL string
     * stays empty, so Sniffer.open is not called.
     */
    public final void handleIntentUrl(Intent intent) {
        if (intent != null) {
            Uri data = intent.getData();
            String url = "";
            if (data != null) {
                // This one exact page address is not opened; its data is cleared from the intent
                // instead.
                if ("https://www.facebook.com/example.page".equals(data.toString())) {
                    intent.setData(null);
                } else if (!"https".equals(data.getScheme()) && !"http".equals(data.getScheme())) {
                    if ("keyword".equals(data.getScheme())) {
                        // Keyword URIs are recognised but not opened.
                        String keyword = data.getAuthority() + data.getPath();
                    }
                } else {
                    url = data.toString();
                }
                if (!TextUtils.isEmpty(url)) {
                    Sniffer.open(this, url, Sniffer.TYPE_URL);
                }
            }
        }
    }

    /**
     * Forwards a message code to each fragment that is a MessageFragment or MessagePanelFragment;
     * fragments of other types get nothing.
     */
    public final void notifyFragments(int what) {
        List<ScreenFragment> fragments = fragmentManager.getFragments();
        if (!fragments.isEmpty()) {
            for (ScreenFragment fragment : fragments) {
                if (fragment instanceof MessageFragment) {
                    ((MessageFragment) fragment).onMessage(what);
                } else if (fragment instanceof MessagePanelFragment) {
                    ((MessagePanelFragment) fragment).onMessage(what);
                }
            }
        }
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            // Rebuilds the browser home screen, then starts the landing activity with from set to
            // subscribe_success.
            case R.id.k2:
                showSubscribeFragment();
                Intent intent = new Intent(this, ActivityRegistry.landingActivity());
                intent.putExtra("from", "subscribe_success");
                startActivity(intent);
                return;
            case R.id.k3:
                getFragmentStack().popBack();
                return;
            case R.id.lh:
                app.refreshState();
                return;
            // Tells fragments R.id.gm, and when an interstitial was asked for, schedules the
            // R.id.lp message that onCreate held back.
            case R.id.pk:
                notifyFragments(R.id.gm);
                if (showInterstitial) {
                    app.sendMessageDelayed(R.id.lp, 2000L);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Returns true only when the share dialog is shown; a blocked click guard for R.id.e9 or a
     * disabled share placement gives false.
     */
    public final boolean showShareDialog() {
        if (ClickGuard.isBlocked(R.id.e9)) {
            return false;
        }
        if (Placement.FUNC_SHARE.isEnabled()) {
            new ShareFragment().show(getFragmentStack(), "ShareFragment");
            return true;
        }
        return false;
    }

    @Override
    public boolean onCustomBack() {
        // A custom back action counts as handled only when the share dialog actually opened.
        return showShareDialog();
    }

    public final void initFragments() {
        // The field is set first because showHomeFragment works through it.
        fragmentManager = getFragmentStack();
        showHomeFragment();
        AppInit.init(getApplicationContext());
    }

    public void showHomeFragment() {
        // The intro screen replaces the container when settings ask for it; otherwise the browser
        // home screen does and is also selected.
        if (app.getSettings().shouldShowIntro()) {
            IntroFragment introFragment = new IntroFragment();
            ScreenTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.iq, introFragment);
            transaction.commit();
            fragmentManager.executePending();
            return;
        }
        BrowserHomeFragment browserFragment = new BrowserHomeFragment();
        ScreenTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.iq, browserFragment);
        transaction.commit();
        transaction.select(browserFragment);
        fragmentManager.executePending();
    }

    /**
     * Unlike showHomeFragment, this skips the intro check, selects the fragment before commit and
     * does not call executePending.
     */
    public final void showSubscribeFragment() {
        ScreenTransaction transaction = getFragmentStack().beginTransaction();
        BrowserHomeFragment browserFragment = new BrowserHomeFragment();
        transaction.replace(R.id.iq, browserFragment);
        transaction.select(browserFragment);
        transaction.commit();
    }
}
