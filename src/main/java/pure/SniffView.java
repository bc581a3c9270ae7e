/*
 * The presenter calls update with one of the STATE_ codes and, for some of them, an object; the
 * list calls (showSources, addDownloadTask, onItemClick) deal in ObjectValue sources.
 */
package pure;

import java.util.ArrayList;

/** The sniff screen as its presenter drives it. */
public interface SniffView {
    /** Shows the first source found: update's obj is that ObjectValue. */
    int STATE_FOUND = 33;
    /** The SNIFF placement is ready to show. */
    int STATE_PLACEMENT = 34;
    /** A page is being sniffed. */
    int STATE_SNIFFING = 35;
    /** The page reported without any video. */
    int STATE_DONE = 36;
    /** The sniff guide is ready: update's obj is its text. */
    int STATE_GUIDE = 37;

    /**
     * obj carries data only for STATE_FOUND and STATE_GUIDE, as their constants state.
     */
    void update(int state, Object obj);

    /** Redraws the list after the screen comes back. */
    void refresh();

    /** Hides the sources, e.g. when a download starts or the page failed. */
    void reset();

    /** Empties the screen when it goes away. */
    void clear();

    void showSources(ArrayList<ObjectValue> sources);

    void showDownloadInfo();

    void addDownloadTask(ObjectValue source);

    void onItemClick(ObjectValue source);
}
