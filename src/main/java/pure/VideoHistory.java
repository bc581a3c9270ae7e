/*
 * Links playback to the download store. record matches a played URI against stored items and saves
 * the match's id in the PlayerStore. The other two methods look items up again by id.
 */
package pure;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Which downloaded video was played last, kept by the PlayerStore, and how to play it again.
 */
public final class VideoHistory {
    private VideoHistory() {
    }

    private static MainController app(Context context) {
        return (MainController) context.getApplicationContext();
    }

    /**
     * Records the video now showing if it is a downloaded one (found by its file or its source
     * URL).
     */
    public static void record(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        // Only file URIs, or URIs with no scheme, are compared by path; a content or http URI is
        // matched by its full string against the source URL.
        String path = uri.getScheme() == null || "file".equals(uri.getScheme()) ? uri.getPath() : null;
        DownloadStore store = app(context).getDownloadStore();
        // The read lock is held while walking itemsById, so holders of the write lock cannot
        // change it mid-loop. The finally releases it on the early return as well.
        store.lock.readLock().lock();
        try {
            for (DownloadItem item : store.itemsById.values()) {
                // The first matching item wins, and with no match the saved id is left unchanged.
                if ((path != null && path.equals(item.getPath())) || uri.toString().equals(item.getUrl())) {
                    app(context).getPlayerStore().setLastVideoId(item.getId());
                    return;
                }
            }
        } finally {
            store.lock.readLock().unlock();
        }
    }

    /**
     * The downloaded video played last, or null if none was or it has been removed.
     */
    public static TypedValue getLastVideo(Context context) {
        return app(context).getDownloadStore().getItem(app(context).getPlayerStore().getLastVideoId());
    }

    /**
     * The URI to play the downloaded video id from: its file once it has one, else its source.
     */
    public static Uri getVideoUri(Context context, long id) {
        TypedValue video = app(context).getDownloadStore().getItem(id);
        if (video == null) {
            return null;
        }
        // A local file is preferred; until a path is set, the video plays from its source URL.
        return video.getPath() != null ? Uri.fromFile(new File(video.getPath())) : Uri.parse(video.getUrl());
    }
}
