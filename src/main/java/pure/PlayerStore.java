/*
 * Wraps the private "player" preferences file, opened once in the constructor, and stores one long
 * id. Writes use asynchronous apply.
 */
package pure;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps which downloaded video was played last.
 */
public final class PlayerStore {
    private static final String KEY_LAST_VIDEO_ID = "last_video_id";
    private final SharedPreferences prefs;

    public PlayerStore(ModelHolder app) {
        prefs = app.getSharedPreferences("player", Context.MODE_PRIVATE);
    }

    public void setLastVideoId(long id) {
        prefs.edit().putLong(KEY_LAST_VIDEO_ID, id).apply();
    }

    /**
     * The id of the last played download, or -1.
     */
    public long getLastVideoId() {
        // -1 comes back until setLastVideoId has run, which lets callers tell that nothing was
        // played.
        return prefs.getLong(KEY_LAST_VIDEO_ID, -1);
    }
}
