/*
 * An AsyncTask that, off the main thread, checks whether any stored site's title contains the
 * title string and its URL contains the url string. The result code goes back on the main thread
 * to the callback as a ConfirmDialogEvent, together with a RequestItem and the extra object passed
 * in.
 */
package pure;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Refreshes the site list: reads the store again off the main thread and answers the callback
 * with a ConfirmDialogEvent, code 0 when the list has sites, 2 when it could not be read.
 * The two strings narrow the refresh to sites whose title or URL hold them (empty: all).
 */
public class SiteRequestTask extends AsyncTask<Void, Void, Integer> {
    public final SiteCardStore store;
    public final String title;
    public final String url;
    public final Object extra;
    public final RequestCallback callback;

    public SiteRequestTask(Context context, String title, String url, Object extra, RequestCallback callback) {
        this.store = new SiteCardStore(context);
        this.title = title;
        this.url = url;
        this.extra = extra;
        this.callback = callback;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        for (SiteEntry site : store.getAll()) {
            // contains("") is always true, so empty strings match every site; a null title or url
            // would throw here.
            if (site.getTitle().contains(title) && site.getUrl().contains(url)) {
                return DialogEvent.OK;
            }
        }
        // FAILED also comes back when no site matches, including when getAll returns an empty list
        // after a read error.
        return DialogEvent.FAILED;
    }

    @Override
    protected void onPostExecute(Integer code) {
        ConfirmDialogEvent event = new ConfirmDialogEvent(code);
        // Runs on the main thread, and the same extra goes both into the RequestItem and as the
        // third argument.
        callback.onDialogResult(event, new RequestItem(event, extra), extra);
    }
}
