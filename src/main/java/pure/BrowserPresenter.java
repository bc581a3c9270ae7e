/*
 * Receives screen messages in dispatch and turns each into calls on the View interface. Typed text
 * goes through toUrl, which decides between loading an address and running a search. Page start
 * and finish messages drive the loading state and the sniff script. The found-videos message looks
 * up the current URL in the TaskStore and shows the download tutorial once per page load. Bookmark
 * lookups and opening the sniff screen go through the MainController. After release, dispatch must
 * not be called.
 */
package pure;

import android.net.Uri;
import android.os.Message;

import com.humphleo.pure.browser2.R;

import java.util.ArrayList;

/**
 * Logic of the browser screen: it turns typed text into an address or a search, follows the web
 * view's page events and the page's found videos, and serves the navigation bar's buttons.
 */
public class BrowserPresenter {
    /** Typed words that are not an address are searched here. */
    public static final String SEARCH_URL = "https://www.google.com/search?q=";
    public static final String ERROR_PAGE = "file:///android_asset/web/error/404.htm";

    public interface View {
        /** A non-blank editOnly only changes the field; a non-blank url is loaded. */
        void showUrl(String editOnly, String url);

        void onProgressChanged(int progress);

        void setLoading(boolean loading);

        void showMenu();

        void showMenuItems(ArrayList<ObjectValue> values);

        void refreshMenu();

        void hideNavigation();

        /** Runs the script in the page a little later, once the page's own scripts ran. */
        void showHintDelayed(String script);

        void setCurrentRecord(ObjectValue record);

        ObjectValue getCurrentRecord();

        void goForward();

        void reload();

        void handleBack();

        void setDownloadTutorialVisible(boolean visible);

        void playTutorialAnimation();

        void onItemChanged(int eventCode);
    }

    public final MainController client;
    public View view;

    public BrowserPresenter(MainController client, View view) {
        this.client = client;
        this.view = view;
    }

    /**
     * The presenter's search rule: text with a scheme, or one word shaped like a host name
     * ("example.com/page", "127.0.0.1:8080"), is an address; anything else is searched.
     */
    public static String toUrl(String text) {
        String t = text.trim();
        // A case-insensitive http, https or file scheme followed by non-space text is kept
        // unchanged.
        if (t.matches("(?i)(https?|file)://\\S+")) {
            return t;
        }
        if (t.matches("[\\w-]+(\\.[\\w-]+)+(:\\d+)?(/\\S*)?")) {
            return "http://" + t;
        }
        // The text is URL-encoded so spaces and symbols survive in the query: "a b" is sent as
        // a%20b.
        return SEARCH_URL + Uri.encode(t);
    }

    /** Handles one screen message; url is the page the web view shows. */
    public void dispatch(Message msg, String url) {
        int what = msg.what;
        if (what == R.id.mc) {
            String text = (String) msg.obj;
            String target = toUrl(text);
            // For a search, the field keeps the typed words instead of the long search URL; for an
            // address, editOnly is empty and only the load happens.
            view.showUrl(target.startsWith(SEARCH_URL) ? text : "", target);
        } else if (what == R.id.browser_page_started) {
            // Clearing the record lets the found-videos message show the tutorial again for the
            // new page.
            view.setCurrentRecord(null);
            view.setLoading(true);
            view.showUrl(url, "");
        } else if (what == R.id.browser_progress) {
            view.onProgressChanged(msg.arg1);
        } else if (what == R.id.browser_page_finished) {
            view.setLoading(false);
            // The error page gets no navigation and no sniff script.
            if (ERROR_PAGE.equals(url)) {
                view.hideNavigation();
            } else {
                view.showHintDelayed(SniffTask.SCRIPT);
                client.sendMessage(R.id.mm);
            }
        } else if (what == R.id.lx) {
            view.handleBack();
        } else if (what == R.id.m0) {
            view.goForward();
        } else if (what == R.id.browser_reload) {
            view.reload();
            view.refreshMenu();
        } else if (what == R.id.m1) {
            ArrayList<ObjectValue> sources = sourcesFor(url);
            // With no videos for the page the plain menu opens; otherwise the menu lists the found
            // sources.
            if (sources.isEmpty()) {
                view.showMenu();
            } else {
                view.showMenuItems(sources);
            }
        } else if (what == R.id.mi) {
            ArrayList<ObjectValue> sources = sourcesFor(url);
            // The first videos found on a page bring up the download tutorial.
            if (!sources.isEmpty() && view.getCurrentRecord() == null) {
                view.setCurrentRecord(sources.get(0));
                view.setDownloadTutorialVisible(true);
                view.playTutorialAnimation();
                client.sendMessage(R.id.lv);
            }
            view.refreshMenu();
        } else if (what == R.id.mk || what == R.id.mj) {
            view.setDownloadTutorialVisible(false);
        } else if (what == R.id.mp) {
            view.onItemChanged(R.id.mp);
        }
    }

    public ArrayList<ObjectValue> sourcesFor(String url) {
        TaskStore store = client.getTaskStore();
        // The page's task is found by its URL and its found sources are listed.
        return store.getSources(store.findByUrl(url));
    }

    /** Opens the sniff screen on the videos of this page. */
    public void openUrl(String url) {
        Sniffer.openSniff(client, url);
    }

    /** The bookmark of this page, else one of the same site, else null. */
    public StringEntry findByUrl(String url) {
        String host = Uri.parse(url).getHost();
        StringEntry sameSite = null;
        for (StringEntry entry : client.getBookmarkManager().getBookmarks()) {
            // An exact URL match returns at once. Otherwise the first bookmark with the same host
            // is kept and returned after the loop. A URL with no host can only match exactly.
            if (entry.getUrl().equals(url)) {
                return entry;
            }
            if (sameSite == null && host != null && host.equals(Uri.parse(entry.getUrl()).getHost())) {
                sameSite = entry;
            }
        }
        return sameSite;
    }

    public void release() {
        // Once the view is null, dispatch would fail, so the owner must stop forwarding messages
        // before calling this.
        view = null;
    }
}
