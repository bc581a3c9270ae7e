/*
 * Builds an AdaptiveTrackSelection over three video formats, with a clock and a bandwidth estimate
 * read from the test's fields. Each step changes now or estimate and then asks the selection what
 * it picks. It covers choosing by 0.75 of the estimate, holding switches until the buffer allows
 * them, playback speed, and trimming the chunk queue.
 */
package pure;

import static org.junit.Assert.*;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;

import org.junit.Test;

import java.util.List;

public class AdaptiveTrackSelectionTest {
    static final long UNSET = -9223372036854775807L;
    /**
     * Heights 360, 480 and 720 give widths 640, 853 and 1280 by height × 16 / 9 in integer
     * arithmetic.
     */
    final Format low = video(1_000_000, 360), mid = video(2_000_000, 480), high = video(3_000_000, 720);
    long estimate = 3_000_000;
    long now = 100_000;

    static Format video(int bitrate, int height) {
        return Format.createVideoSampleFormat(null, null, null, bitrate, -1, height * 16 / 9, height, null, null);
    }

    AdaptiveTrackSelection select() {
        // The lambdas read estimate and now on every call, so later changes to those fields reach
        // the selection.
        return new AdaptiveTrackSelection.Factory(10000, 25000, 25000, 0.75f, 0.75f, 2000, () -> now)
                .createTrackSelection(new TrackGroup(low, high, mid), () -> estimate, 0, 1, 2);
    }

    static MediaChunk chunk(Format format, long startUs) {
        return new MediaChunk(null, null, format, 0, null, startUs, startUs + 10_000_000) {
            public void cancelLoad() { }
            public void load() { }
        };
    }

    @Test
    public void picksFittingTrackAndDefersSwitchesByBuffer() {
        AdaptiveTrackSelection s = select();
        // Tracks run by descending bitrate; 0.75 of 3 Mbps fits the 2 Mbps track.
        assertEquals(high, s.getFormat(0));
        // 0.75 × 3,000,000 = 2,250,000, which covers mid (2 Mbps) at index 1 but not high.
        assertEquals(1, s.getSelectedIndex());
        assertEquals(1, s.getSelectionReason());

        // 0.75 × 5,000,000 = 3,750,000, which covers high. The switch waits until 12 s are
        // buffered; 5 s is not enough.
        estimate = 5_000_000;
        s.updateSelectedTrack(0, 5_000_000, UNSET, null, null);
        assertEquals("too little buffer to switch up", 1, s.getSelectedIndex());
        s.updateSelectedTrack(0, 12_000_000, UNSET, null, null);
        assertEquals(0, s.getSelectedIndex());
        assertEquals(3, s.getSelectionReason());

        // 0.75 × 1,400,000 = 1,050,000, which covers only low at index 2.
        estimate = 1_400_000;
        s.updateSelectedTrack(0, 30_000_000, UNSET, null, null);
        assertEquals("enough buffer to defer switching down", 0, s.getSelectedIndex());
        s.updateSelectedTrack(0, 10_000_000, UNSET, null, null);
        assertEquals(2, s.getSelectedIndex());

        // 0.75 of 2.8 Mbps fits 2 Mbps at 1x, but at 1.5x only the 1 Mbps track (1.5 Mbps).
        estimate = 2_800_000;
        assertEquals(1, s.determineIdealIndex(now));
        s.setPlaybackSpeed(1.5f);
        assertEquals(2, s.determineIdealIndex(now));
        // 6,000,000 is 8,000,000 × 0.75.
        assertEquals(6_000_000, s.adjustDuration(8_000_000));
    }

    @Test
    public void evaluateQueueSizeDiscardsLowChunksFarAhead() {
        estimate = 5_000_000;
        AdaptiveTrackSelection s = select();
        List<MediaChunk> queue = List.of(chunk(mid, 0), chunk(mid, 10_000_000), chunk(high, 20_000_000),
                chunk(mid, 30_000_000), chunk(mid, 40_000_000));
        // At 5 Mbps the ideal track is high. The mid chunks from 30 s on sit 25 s or more ahead of
        // position 0 and are dropped, which leaves 3.
        assertEquals(3, s.evaluateQueueSize(0, queue));
        now += 1000;
        assertEquals("re-evaluated only after 2 s", 5, s.evaluateQueueSize(0, queue));
        now += 1000;
        // With playback at 20 s, the last chunk starts only 20 s ahead, under the 25 s the message
        // names.
        assertEquals("under 25 s buffered keeps all", 5, s.evaluateQueueSize(20_000_000, queue));
        s.enable();
        assertEquals(0, s.evaluateQueueSize(0, List.of()));
    }
}
