/*
 * Exercises the browser screen under Robolectric. Before each test a local HTTP server starts
 * serving one small page with a video, the intro is turned off, MainActivity is built, and the
 * main looper is idled until the shared controller is ready. Tests open the browser through
 * Sniffer.open. They drive it through the shadow WebView's clients, the address field, back
 * presses and controller messages, then check loaded URLs, views, dialogs and toasts. The shadow
 * WebView only records loads, so page callbacks are called by hand.
 */
package pure;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.humphleo.pure.browser2.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrowserFragmentTest {
    HttpServer server;
    String page;
    ActivityController<MainActivity> screen;
    MainActivity activity;

    @Before
    public void start() throws Exception {
        // Every path returns the same HTML, so the page URL with ?next or .mp4 added still
        // resolves.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "<html><title>Clip</title><video src='a.mp4'></video></html>".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        page = "http://127.0.0.1:" + server.getAddress().getPort() + "/clip.html";
        // Written before the activity is built, so no intro screen is shown on start.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
                .putBoolean("intro_enabled", false).commit();
        screen = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        activity = screen.get();
        // Waits at most 500 × 10 ms = 5 s; unlike AppMessagesTest.started, a start that never gets
        // ready falls through, and the test then fails on its assertions instead of hanging.
        for (int i = 0; i < 500 && !ModelHolder.getInstance().isReady(); i++) {
            Thread.sleep(10);
            idle();
        }
        idle();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Index 0 of the fragment stack is the newest fragment, which after opening is the browser.
     */
    BrowserFragment open(String text, int type) {
        Sniffer.open(activity, text, type);
        idle();
        return (BrowserFragment) activity.getFragmentStack().getFragments().get(0);
    }

    @Test
    public void opensPageAndShowsItLoading() {
        BrowserFragment browser = open(page, Sniffer.TYPE_URL);
        assertEquals(page, browser.urlEditText.getText().toString());
        assertEquals(page, shadowOf(browser.webView).getLastLoadedUrl());

        // A reported progress of 3 shows as 10 on the bar, while 55 shows as it is.
        shadowOf(browser.webView).getWebViewClient().onPageStarted(browser.webView, page, null);
        shadowOf(browser.webView).getWebChromeClient().onProgressChanged(browser.webView, 3);
        idle();
        assertEquals(View.VISIBLE, browser.progressBar.getVisibility());
        assertEquals(10, browser.progressBar.getProgress());
        shadowOf(browser.webView).getWebChromeClient().onProgressChanged(browser.webView, 55);
        idle();
        assertEquals(55, browser.progressBar.getProgress());
        shadowOf(browser.webView).getWebViewClient().onPageFinished(browser.webView, page);
        idle();
        // INVISIBLE rather than GONE, so the bar keeps its space in the layout.
        assertEquals(View.INVISIBLE, browser.progressBar.getVisibility());
    }

    @Test
    public void keywordsAreSearchedAndTypedAddressLoads() {
        // Type 0 treats the text as keywords: it is appended to SEARCH_URL with the space encoded
        // as %20.
        BrowserFragment browser = open("funny cats", 0);
        assertEquals("funny cats", browser.urlEditText.getText().toString());
        assertEquals(BrowserPresenter.SEARCH_URL + "funny%20cats", shadowOf(browser.webView).getLastLoadedUrl());

        browser.urlEditText.setText(" 127.0.0.1:8080/a ");
        browser.urlEditText.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("http://127.0.0.1:8080/a", shadowOf(browser.webView).getLastLoadedUrl());
        browser.urlEditText.setText("https://example.com/v?x=1");
        browser.urlEditText.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("https://example.com/v?x=1", shadowOf(browser.webView).getLastLoadedUrl());
    }

    @Test
    public void noUrlShowsErrorPage() {
        BrowserFragment browser = open("", Sniffer.TYPE_URL);
        assertEquals(BrowserPresenter.ERROR_PAGE, shadowOf(browser.webView).getLastLoadedUrl());
    }

    @Test
    public void bookmarkIsStoredOnce() {
        BrowserFragment browser = open(page, Sniffer.TYPE_URL);
        // R.id.ly asks before bookmarking with a dialog; its positive button stores the page and
        // shows toast e_.
        ModelHolder.getInstance().sendMessage(R.id.ly);
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(activity.getString(R.string.e_), ShadowToast.getTextOfLatestToast());
        assertEquals(page, ModelHolder.getInstance().getBookmarkManager().getBookmarks().get(0).getUrl());

        // Reset, so the null below proves no new dialog opened for a URL already stored; toast fs
        // is shown instead and the count stays at 1.
        ShadowAlertDialog.reset();
        ModelHolder.getInstance().sendMessage(R.id.ly);
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(activity.getString(R.string.fs), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ModelHolder.getInstance().getBookmarkManager().getBookmarks().size());

        // A page reached from the stored one is not a duplicate.
        browser.webView.loadUrl(page + "?next");
        ModelHolder.getInstance().sendMessage(R.id.ly);
        idle();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void rateIsNotAskedWhileItsSwitchIsOff() {
        // With the remote switch func_rate off, a single back press removes the browser without
        // any dialog.
        activity.getSharedPreferences("remote_switches", 0).edit().putBoolean("func_rate", false).commit();
        BrowserFragment browser = open(page, Sniffer.TYPE_URL);
        activity.onBackPressed();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(browser.isAdded());
    }

    @Test
    public void backClosesMenuThenGoesBackThenAsksRatingOnceThenLeaves() {
        BrowserFragment browser = open(page, Sniffer.TYPE_URL);
        // Two history entries give the WebView a page to go back to.
        shadowOf(browser.webView).pushEntryToHistory(page);
        shadowOf(browser.webView).pushEntryToHistory(page + "?next");
        ModelHolder.getInstance().sendMessage(R.id.m1);
        // R.id.m1 opens the popup menu; idling 300 ms of looper time lets its delayed show run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertTrue(browser.popupMenu.isShowing());
        // Back presses are handled in a fixed order: an open menu closes first without touching
        // history, then the WebView goes back, then the rating dialog shows once; dismissing it
        // keeps the browser, and the next press removes it.
        activity.onBackPressed();
        assertFalse(browser.popupMenu.isShowing());
        assertEquals(0, shadowOf(browser.webView).getGoBackInvocations());
        activity.onBackPressed();
        assertEquals(1, shadowOf(browser.webView).getGoBackInvocations());
        activity.onBackPressed();
        idle();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.dismiss();
        idle();
        assertSame(browser, activity.getFragmentStack().getFragments().get(0));
        activity.onBackPressed();
        idle();
        assertFalse(browser.isAdded());
    }

    @Test
    public void foundVideosBringTutorialAndMenuItems() throws Exception {
        BrowserFragment browser = open(page, Sniffer.TYPE_URL);
        ((DownloadBridge) shadowOf(browser.webView).getJavascriptInterface("DownloadBridge")).onDownloadInfoSuccess("{\"title\":\"Clip\",\"videos\":[{\"url\":\"" + page + ".mp4\"}]}");
        // The record arrives after the call returns, so sleeping and idling alternate for at most
        // 500 × 10 ms = 5 s.
        for (int i = 0; i < 500 && browser.currentRecord == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(page + ".mp4", browser.currentRecord.getUrl());
        assertEquals(View.VISIBLE, browser.downloadTutorialView.getVisibility());
        assertTrue(browser.helper.isShowing());

        ModelHolder.getInstance().sendMessage(R.id.m1);
        // The popup menu lists one entry per found video record.
        assertEquals(1, browser.popupMenu.records.size());
        browser.popupMenu.closeMenu();

        // Tapping the tutorial hides the helper and starts SniffActivity with the page URL, not
        // the video URL.
        browser.downloadTutorialView.performClick();
        assertFalse(browser.helper.isShowing());
        Intent sniff = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(SniffActivity.class.getName(), sniff.getComponent().getClassName());
        assertEquals(page, sniff.getStringExtra(IntentKeys.URL));
    }

    @Test
    public void navigationButtonsWorkAfterPause() {
        BrowserFragment browser = open(page, Sniffer.TYPE_URL);
        shadowOf(browser.webView).pushEntryToHistory(page);
        shadowOf(browser.webView).pushEntryToHistory(page + "?next");
        // One goBack is made directly, so the back button later brings the count to 2; pausing and
        // resuming checks that the buttons still work afterwards.
        browser.webView.goBack();
        screen.pause().resume();
        idle();
        browser.navigationBar.forwardButton.performClick();
        assertEquals(1, shadowOf(browser.webView).getGoForwardInvocations());
        browser.navigationBar.backButton.performClick();
        assertEquals(2, shadowOf(browser.webView).getGoBackInvocations());
        browser.navigationBar.videosButton.performClick();
        // The videos button opens the same popup menu as R.id.m1 and needs the same 300 ms to
        // show.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertTrue(browser.popupMenu.isShowing());
        for (View button : new View[]{browser.navigationBar.videosButton, browser.navigationBar.backButton,
                browser.navigationBar.forwardButton}) {
            assertEquals(View.VISIBLE, button.getVisibility());
        }
    }
}
