/*
 * Builds the row list of the home grid and gives it to the RowAdapter. The list holds a title row,
 * then the stored sites with direct video links moved to the end, then whatever placement entries
 * and found items the PlaylistManager has. onUrlOpened drops a found item once it has been used,
 * then rebuilds the list and scrolls to the top.
 */
package pure;

import com.humphleo.pure.browser2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the home grid: a title and the stored sites (direct video links as full-width rows),
 * then the placement boxes and found items that the playlist manager holds.
 */
public class SitesController {
    public final RowAdapter adapter;
    public final ScrollBinder binder;
    public final ItemCallback callback;
    /**
     * The tab that was loaded last, which start and onUrlOpened load again.
     */
    public int tab = R.id.k5;

    public SitesController(RowAdapter adapter, ScrollBinder binder, ItemCallback callback) {
        this.adapter = adapter;
        this.binder = binder;
        this.callback = callback;
    }

    public void start() {
        loadSites(tab);
        binder.scrollToTop();
    }

    public void loadSites(int tab) {
        this.tab = tab;
        List<RowAdapter.Row> rows = new ArrayList<>();
        // The first argument of each Row is the row kind that the adapter uses; this one is the
        // title text.
        rows.add(new RowAdapter.Row(3, binder.recyclerView.getContext().getString(R.string.home_sites_title)));
        List<RowAdapter.Row> videos = new ArrayList<>();
        // With stored sites [A, V, B] where only V is TYPE_VIDEO, the rows come out as the title,
        // then A, B, then V.
        for (SiteEntry site : binder.sites()) {
            if (site.getKind() == SiteEntry.TYPE_VIDEO) {
                videos.add(new RowAdapter.Row(10, site));
            } else {
                rows.add(new RowAdapter.Row(5, site));
            }
        }
        // Video rows are added after all other sites, whatever their order in the store.
        rows.addAll(videos);
        PlaylistManager playlists = playlists();
        PlaylistEntry sites = playlists.getVideoSitesEntry();
        if (sites != null && sites.isActive()) {
            rows.add(new RowAdapter.Row(4, sites));
        }
        PlaylistEntry sites2 = playlists.getVideoSites2Entry();
        // The second sites entry also shows while only preloaded, whereas the first needs to be
        // active.
        if (sites2 != null && (sites2.isActive() || sites2.isPreloaded())) {
            rows.add(new RowAdapter.Row(2, sites2));
        }
        if (playlists.getMovieItem() != null) {
            rows.add(new RowAdapter.Row(6, playlists.getMovieItem()));
        }
        if (playlists.getRouletteItem() != null) {
            rows.add(new RowAdapter.Row(8, playlists.getRouletteItem()));
        }
        adapter.setRows(rows);
    }

    /** A found item is used up once its URL was opened; the grid goes back to its top. */
    public void onUrlOpened() {
        Object opened = callback.takeOpened();
        PlaylistManager playlists = playlists();
        // Compared by identity, so only the same object that the manager holds is cleared; at most
        // one of the two items is cleared per call.
        if (opened != null && opened == playlists.getMovieItem()) {
            playlists.setMovieItem(null);
        } else if (opened != null && opened == playlists.getRouletteItem()) {
            playlists.setRouletteItem(null);
        }
        // The rebuild runs even when nothing was taken, so the grid always reflects the manager's
        // current items.
        loadSites(tab);
        binder.scrollToTop();
    }

    private static PlaylistManager playlists() {
        return ModelHolder.getInstance().getPlaylistManager();
    }
}
