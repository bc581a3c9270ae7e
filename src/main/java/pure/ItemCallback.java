/*
 * Turns home-grid taps and long presses into messages sent to the application through ModelHolder.
 * A tap on a site or found item also records that item, and takeOpened hands it out once.
 */
package pure;

import android.os.Message;

import com.humphleo.pure.browser2.R;

/** Taps and long presses on the home grid, turned into the home screen's messages. */
public class ItemCallback {
    /** The item whose URL was sent last, until SitesController takes it. */
    public Object opened;

    /** A site or a found item opens its URL (lm); a placement box shows its placement. */
    public void onItemClick(Object item) {
        String url = null;
        if (item instanceof SiteEntry) {
            url = ((SiteEntry) item).getUrl();
        } else if (item instanceof PlaylistItem) {
            url = ((PlaylistItem) item).getUrl();
        } else if (item instanceof PlaylistEntry) {
            ((PlaylistEntry) item).getPlacement().show();
        }
        if (url != null) {
            opened = item;
            send(R.id.lm, url);
        }
    }

    /** A long press on a site asks to remove it (kd). */
    public void onRemove(SiteEntry site) {
        send(R.id.kd, site);
    }

    /** A long press on the roulette shows its rules (lj). */
    public void onRules() {
        send(R.id.lj, null);
    }

    /**
     * A second call returns null until another URL is opened.
     */
    public Object takeOpened() {
        Object item = opened;
        opened = null;
        return item;
    }

    private static void send(int what, Object obj) {
        // The message has no target handler; ModelHolder's sendMessage decides where it goes.
        ModelHolder.getInstance().sendMessage(Message.obtain(null, what, obj));
    }
}
