/*
 * Stores playback positions in the play_positions preferences, keyed by path for local files and
 * by the full URI otherwise. A downloaded video counts as played when its path has any saved
 * entry.
 */
package pure;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Where each video was left playing. A downloaded video counts as seen once it has been played,
 * so the new-downloads count leaves it out.
 */
public final class ItemFilter {
    private ItemFilter() {
    }

    private static SharedPreferences prefs() {
        return ModelHolder.getInstance().getSharedPreferences("play_positions", Context.MODE_PRIVATE);
    }

    /** Local files are known by their path, whether given as a file URI or as a bare path. */
    private static String key(Uri uri) {
        return uri.getScheme() == null || "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
    }

    public static void savePosition(Uri uri, long position) {
        prefs().edit().putLong(key(uri), position).apply();
    }

    public static long getPosition(Uri uri) {
        // An unknown video reads as position 0.
        return prefs().getLong(key(uri), 0);
    }

    /** Whether the downloaded video with this id has been played. */
    public static boolean matches(long id) {
        DownloadItem item = ((MainController) ModelHolder.getInstance()).getDownloadStore().getItem(id);
        // contains looks only at whether a key exists, so a saved position of 0 still counts as
        // played; an unknown id or a null path gives false.
        return item != null && item.getPath() != null && prefs().contains(key(Uri.parse(item.getPath())));
    }
}
