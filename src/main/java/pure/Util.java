package pure;

import android.net.Uri;

import java.io.IOException;
import java.util.Locale;

/**
 * Media helpers: content type from a URI, speed-adjusted durations, quiet close.
 */
public final class Util {
    private Util() {
    }

    /**
     * 0 DASH (.mpd), 1 Smooth Streaming (.ism, .isml, either with /Manifest or
     * /Manifest(format=...) after it), 2 HLS (.m3u8), 3 anything else.
     */
    public static int inferContentType(Uri uri) {
        String path = uri.getPath();
        if (path == null) {
            return 3;
        }
        path = path.toLowerCase(Locale.US);
        if (path.endsWith(".mpd")) {
            return 0;
        }
        if (path.matches(".*\\.isml?(/manifest(\\(.*\\))?)?")) {
            return 1;
        }
        if (path.endsWith(".m3u8")) {
            return 2;
        }
        return 3;
    }

    /**
     * The wall-clock time that mediaDuration takes to play at the given speed.
     */
    public static long getPlayoutDurationForMediaDuration(long mediaDuration, float playbackSpeed) {
        if (playbackSpeed == 1f) {
            return mediaDuration;
        }
        return Math.round((double) mediaDuration / playbackSpeed);
    }

    public static void closeQuietly(DataSource dataSource) {
        try {
            if (dataSource != null) {
                dataSource.close();
            }
        } catch (IOException e) {
            // Nothing to do: the load is over either way.
        }
    }
}
