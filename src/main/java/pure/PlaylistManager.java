/*
 * Holds four independent slots, two placement entries and two found items, each null until set.
 * The class only stores and returns them and checks nothing.
 */
package pure;

/** The playlist manager: the placement entries and found items the home grid shows below the sites. */
public class PlaylistManager {
    public PlaylistEntry videoSitesEntry;
    public PlaylistEntry videoSites2Entry;
    public PlaylistItem movieItem;
    public PlaylistItem rouletteItem;

    public PlaylistEntry getVideoSitesEntry() {
        return videoSitesEntry;
    }

    public void setVideoSitesEntry(PlaylistEntry entry) {
        videoSitesEntry = entry;
    }

    public PlaylistEntry getVideoSites2Entry() {
        return videoSites2Entry;
    }

    public void setVideoSites2Entry(PlaylistEntry entry) {
        videoSites2Entry = entry;
    }

    public PlaylistItem getMovieItem() {
        return movieItem;
    }

    public void setMovieItem(PlaylistItem item) {
        movieItem = item;
    }

    public PlaylistItem getRouletteItem() {
        return rouletteItem;
    }

    /**
     * Setting replaces the previous item, and passing null clears the slot.
     */
    public void setRouletteItem(PlaylistItem item) {
        rouletteItem = item;
    }
}
