/*
 * Builds media playlists of four-second segments placed at i times four seconds. Checks their
 * derived times, which of two playlists counts as newer, and the copies that complete and
 * copyWithOffset return.
 */
package pure;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class HlsMediaPlaylistTest {
    static HlsMediaPlaylist playlist(long startTimeUs, long endTimeUs, int segments) {
        List<HlsMediaPlaylist.Segment> list = new ArrayList<>();
        for (int i = 0; i < segments; i++) {
            list.add(new HlsMediaPlaylist.Segment("s.ts", null, "", 4_000_000, 0, i * 4_000_000L, null, null, null, 0, -1, false));
        }
        return new HlsMediaPlaylist(7, "a.m3u8", List.of("#EXTM3U"), endTimeUs, 1_000_000, false, 0, startTimeUs, 3,
                4_000_000, true, false, false, null, list);
    }

    @Test
    public void totalsOffsetsAndNewerChecks() {
        // Three segments total 12 s, and an end of -2 s counts back to 10 s. The end offset is 13
        // s: the 1 s fifth constructor argument plus 12 s. copyWithOffset replaces that 1 s with
        // 50 s, giving 62 s.
        HlsMediaPlaylist p = playlist(0, -2_000_000, 3);
        assertEquals(12_000_000, p.totalDurationUs);
        assertEquals("negative end counts back from the end", 10_000_000, p.endTimeUs);
        assertEquals(5_000_000, playlist(0, 5_000_000, 3).endTimeUs);
        assertEquals(13_000_000, p.getEndOffsetUs());
        assertEquals(0, playlist(0, -9223372036854775807L, 0).totalDurationUs);

        assertTrue(p.isNewerThan(null));
        // A later start wins first. With equal starts, more segments win, and then completeness
        // decides.
        assertTrue(playlist(1, 0, 1).isNewerThan(p));
        assertFalse(p.isNewerThan(playlist(1, 0, 1)));
        assertTrue("more segments", playlist(0, 0, 4).isNewerThan(p));
        assertFalse(p.isNewerThan(playlist(0, 0, 3)));

        HlsMediaPlaylist done = p.complete();
        assertTrue(done.isComplete);
        assertTrue("same segments, now complete", done.isNewerThan(p));
        assertSame(done, done.complete());
        assertEquals(p.segments, done.segments);

        HlsMediaPlaylist moved = p.copyWithOffset(50_000_000, 4);
        assertEquals(62_000_000, moved.getEndOffsetUs());
        assertEquals(4, moved.discontinuitySequence);
        assertTrue(moved.hasEndTag);
        assertEquals(p.tags, moved.tags);
    }
}
