/*
 * show builds an alert with a name field. Its save button passes the trimmed text to save, which
 * builds the entry and reports the bookmark manager's answer to the observer.
 */
package pure;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.humphleo.pure.browser2.R;

/**
 * Asks for the bookmark's name, then stores it with the bookmark manager and tells the observer:
 * DONE when it was stored, FAILED when its address was stored already.
 */
public class SaveBookmarkDialog {
    public final Activity activity;
    public final String name;
    public final String url;
    public final String icon;
    public final DownloadObserver observer;
    public AlertDialog dialog;

    public SaveBookmarkDialog(Activity activity, String name, String url, String icon, DownloadObserver observer) {
        this.activity = activity;
        this.name = name;
        this.url = url;
        this.icon = icon;
        this.observer = observer;
    }

    public void show() {
        EditText title = new EditText(activity);
        title.setSingleLine(true);
        title.setText(name);
        // The negative button has no listener, so it only closes the dialog and nothing is saved.
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.browser_bookmark)
                .setMessage(url)
                .setView(title)
                .setPositiveButton(R.string.browser_bookmark_save, (d, which) -> save(title.getText().toString().trim()))
                .setNegativeButton(R.string.co, null)
                .show();
    }

    public void save(String title) {
        StringEntry entry = new StringEntry();
        entry.setTime(System.currentTimeMillis());
        // An empty or blank title falls back to the given name: "  " trims to "" and becomes name.
        entry.setTitle(title.isEmpty() ? name : title);
        entry.setUrl(url);
        entry.icon = icon;
        // The app instance must be a MainController, or this cast throws.
        MainController app = (MainController) ModelHolder.getInstance();
        boolean added = app.getBookmarkManager().add(entry);
        // The observer gets the entry in both cases, with null as the second argument.
        observer.onDownloadResult(new CompletedDownload(added ? DownloadOperation.DONE : DownloadOperation.FAILED), null, entry);
    }
}
