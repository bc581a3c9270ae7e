/*
 * Holds one traffic stats tag. configure stores it and tags the calling thread, and tagThread
 * later applies the stored tag to whichever thread calls it.
 */
package pure;

import android.net.TrafficStats;

/** Network transport settings: the traffic tag the app's own connections are counted under. */
public final class Transport {
    /**
     * Zero until configure runs, so a tagThread call before then sets tag 0.
     */
    private static int tag;

    private Transport() {
    }

    public static void configure(int statsTag) {
        tag = statsTag;
        TrafficStats.setThreadStatsTag(statsTag);
    }

    /** Tags the calling thread's sockets with the configured tag. */
    public static void tagThread() {
        TrafficStats.setThreadStatsTag(tag);
    }
}
