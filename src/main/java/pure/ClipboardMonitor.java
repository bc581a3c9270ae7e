/*
 * start registers the monitor with the system clipboard only once, stop unregisters it, and
 * refresh stops it when the overlay permission or the feature setting no longer holds. On each
 * clip change it reads the first item's text, trims it, and hands new text starting with http to
 * Sniffer.openSniff. lastLink suppresses repeats of the same link.
 */
package pure;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Watches the clipboard while link sniffing is on: a newly copied web link opens the sniff screen
 * on it. Opening a screen from the background needs the permission to show over other apps.
 */
public class ClipboardMonitor implements ClipboardManager.OnPrimaryClipChangedListener {
    public final ModelHolder app;
    public ClipboardManager clipboard;
    public boolean running;
    public String lastLink;

    public ClipboardMonitor(ModelHolder app) {
        this.app = app;
    }

    public void start(MainController controller) {
        if (running) {
            return;
        }
        // The running flag prevents adding the listener twice, and the clipboard service comes
        // from the controller's context.
        clipboard = (ClipboardManager) controller.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.addPrimaryClipChangedListener(this);
        running = true;
    }

    public void stop() {
        if (running) {
            clipboard.removePrimaryClipChangedListener(this);
            running = false;
        }
    }

    /** Stops watching once the permission was taken back or the feature was turned off. */
    public void refresh() {
        if (running && !(PermissionUtils.hasOverlayPermission(app) && app.getSettings().isFeatureEnabled())) {
            stop();
        }
    }

    @Override
    public void onPrimaryClipChanged() {
        ClipData clip = clipboard.getPrimaryClip();
        // Empty clips, clips without items, and first items without text are all ignored.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return;
        }
        String text = clip.getItemAt(0).getText().toString().trim();
        // The prefix test ignores case and also matches https. A second copy of the same trimmed
        // text is skipped, but copying a different link in between resets the check.
        if (text.toLowerCase().startsWith("http") && !text.equals(lastLink)) {
            lastLink = text;
            Sniffer.openSniff(app, text);
        }
    }
}
