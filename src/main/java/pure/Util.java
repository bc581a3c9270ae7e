/*
 * Stateless helpers; each method stands alone.
 */
package pure;

import android.net.Uri;

import java.io.IOException;
import java.util.Locale;

/**
 * Media helpers: content type from a URI, speed-adjusted durations, quiet close, the integer code
 * of a short string.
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
        // A URI with no path, such as an opaque one, counts as anything else (3).
        if (path == null) {
            return 3;
        }
        // Lowercasing with a fixed locale lets ".MPD" and "/Manifest" match whatever the device
        // language.
        path = path.toLowerCase(Locale.US);
        if (path.endsWith(".mpd")) {
            return 0;
        }
        // "/a.ism/Manifest(format=m3u8-aapl)" becomes "/a.ism/manifest(format=m3u8-aapl)" and
        // matches, while "/a.isml.mp4" does not.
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
        // Exactly 1x skips the division and the rounding.
        if (playbackSpeed == 1f) {
            return mediaDuration;
        }
        // 10000000 at 2x gives 5000000, and at 0.5x gives 20000000.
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

    /**
     * The integer whose big-endian bytes are the characters of a string of up to four chars
     * ("ID3" gives 0x494433).
     */
    public static int getIntegerCodeForString(String value) {
        int result = 0;
        for (int i = 0; i < value.length(); i++) {
            // Each char takes one byte, so chars above 0xFF overlap their neighbours, and a fifth
            // char shifts the first one out of the int.
            result = (result << 8) | value.charAt(i);
        }
        return result;
    }
}
