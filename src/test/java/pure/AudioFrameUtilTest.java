/*
 * Checks AudioFrameUtil's DTS header parsing on one made-up core header in three layouts: plain
 * 16-bit big-endian, 14 bits per 16-bit word, and that same 14-bit form byte-swapped. Every layout
 * must give the same Format fields and frame size, while the sample count grows by 16/14 for the
 * 14-bit forms.
 */
package pure;

import static org.junit.Assert.*;

import com.google.android.exoplayer2.Format;

import org.junit.Test;

import java.nio.ByteBuffer;

public class AudioFrameUtilTest {
    /** A 16-bit big-endian DTS core header: 16 blocks, 1024-byte frame, stereo + LFE, 48 kHz, 768 kbit/s. */
    static byte[] header() {
        byte[] data = new byte[16];
        BitBuffer bits = new BitBuffer(data);
        // Each pair is a value and its width in bits, written in order; the widths add up to
        // 32+1+5+1+7+14+6+4+5+10+2 = 87 bits, which fit in the 16-byte array, and the rest stays
        // zero.
        int[][] fields = {{0x7FFE8001, 32}, {1, 1}, {31, 5}, {0, 1}, {15, 7}, {1023, 14}, {2, 6}, {13, 4}, {15, 5},
                {0, 10}, {1, 2}};
        for (int[] field : fields) {
            bits.putBits(field[0], field[1]);
        }
        return data;
    }

    static void assertDtsFormat(byte[] header) {
        Format format = AudioFrameUtil.createFormat(header, "1", "en", null);
        assertEquals("audio/vnd.dts", format.sampleMimeType);
        assertEquals(48000, format.sampleRate);
        assertEquals(3, format.channelCount);
        assertEquals(768000, format.bitrate);
        assertEquals("en", format.language);
    }

    @Test
    public void readsBigEndianAnd14BitLittleEndianHeaders() {
        byte[] be = header();
        assertTrue(AudioFrameUtil.isSyncWord(0x7FFE8001) && !AudioFrameUtil.isSyncWord(0x7FFE8000));
        assertDtsFormat(be);
        assertEquals(512, AudioFrameUtil.getFrameSize(be));
        assertEquals(1024, AudioFrameUtil.getSampleCount(be));
        assertEquals(512, AudioFrameUtil.parseFrameSize(ByteBuffer.wrap(be)));

        // The same header as 14 bits in each 16-bit word, byte-swapped.
        byte[] packed = new byte[18];
        BitBuffer in = new BitBuffer(be), out = new BitBuffer(packed);
        // Each of the nine words gets 2 zero bits, then the next 14 header bits: 9 × 14 = 126 of
        // the 128 bits are copied into 9 × 16 = 144 bits, the 18 bytes of packed.
        for (int i = 0; i < 9; i++) {
            out.putBits(0, 2);
            out.putBits(in.readBits(14), 14);
        }
        byte[] swapped = new byte[18];
        // Swaps the bytes of each pair, giving the little-endian word order that isByteSwapped
        // must detect.
        for (int i = 0; i < 18; i += 2) {
            swapped[i] = packed[i + 1];
            swapped[i + 1] = packed[i];
        }
        assertTrue(AudioFrameUtil.isByteSwapped(swapped));
        assertDtsFormat(packed);
        assertDtsFormat(swapped);
        assertEquals(512, AudioFrameUtil.getFrameSize(packed));
        assertEquals(512, AudioFrameUtil.getFrameSize(swapped));
        // Integer division: 1024 × 16 / 14 = 16384 / 14 = 1170.
        assertEquals(1024 * 16 / 14, AudioFrameUtil.getSampleCount(packed));
        assertEquals(1024 * 16 / 14, AudioFrameUtil.getSampleCount(swapped));
    }
}
