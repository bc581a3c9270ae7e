/*
 * Acts as both ExtractorOutput and TrackOutput for Ac3Extractor, collecting the formats, sample
 * times and sample bytes it emits. The stream method builds input with a short ID3 tag followed by
 * numbered frames. The test sniffs, initializes and reads to the end, then checks the format, the
 * timing and the bytes, plus two inputs that sniff must reject.
 */
package pure;

import static org.junit.Assert.*;

import com.google.android.exoplayer2.Format;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Each Format, sample time and sample byte the extractor emits is kept here for the assertions.
 */
public class Ac3ExtractorTest implements ExtractorOutput, TrackOutput {
    final List<Format> formats = new ArrayList<>();
    final List<Long> sampleTimes = new ArrayList<>();
    final ByteArrayOutputStream written = new ByteArrayOutputStream();
    SeekMap seekMap;

    /** An ID3 tag of 5 bytes, then AC-3 frames of 48 kHz, 32 kbit/s (128 bytes), stereo with LFE. */
    static byte[] stream(int frames, int frmsizecod) {
        // The 10-byte ID3 header declares 5 more bytes, so frames start at 10 + 5 = 15 and each
        // one takes 128 bytes.
        byte[] data = new byte[15 + frames * 128];
        System.arraycopy(new byte[]{'I', 'D', '3', 4, 0, 0, 0, 0, 0, 5}, 0, data, 0, 10);
        for (int f = 0; f < frames; f++) {
            int p = 15 + f * 128;
            data[p] = 0x0B;
            data[p + 1] = 0x77;
            data[p + 4] = (byte) frmsizecod;
            data[p + 5] = 0x40;
            data[p + 6] = 0x44;
            // The frame index in byte 7 lets the output check tell the frames apart.
            data[p + 7] = (byte) f;
        }
        return data;
    }

    public TrackOutput track(int id, int type) {
        assertEquals(1, type);
        return this;
    }

    public void endTracks() { }
    public void seekMap(SeekMap map) { seekMap = map; }
    public void format(Format format) { formats.add(format); }

    public void sampleData(ParsableByteArray data, int length) {
        // Copies exactly length bytes from the current position and then advances past them.
        written.write(data.data, data.position, length);
        data.skipBytes(length);
    }

    public void sampleMetadata(long timeUs, int flags, int size, int offset) {
        // Each sample must be one whole 128-byte frame.
        assertEquals(128, size);
        sampleTimes.add(timeUs);
    }

    @Test
    public void sniffsAc3AfterId3AndWritesOneSamplePerFrame() throws Exception {
        Ac3Extractor extractor = (Ac3Extractor) Ac3Extractor.FACTORY.createExtractors()[0];
        StreamExtractorInput input = ByteSource.input(stream(4, 0));
        assertTrue(extractor.sniff(input));
        extractor.init(this);
        assertTrue(seekMap instanceof SeekMap.Unseekable);
        // read returns -1 at the end of input, so the loop body stays empty.
        while (extractor.read(input, new PositionHolder()) != -1) {
        }

        Format format = formats.get(0);
        assertEquals(1, formats.size());
        assertEquals("audio/ac3", format.sampleMimeType);
        assertEquals(48000, format.sampleRate);
        assertEquals(3, format.channelCount);
        // Samples are 32,000 µs apart: 1536 samples per AC-3 frame at 48 kHz. Likewise 32 kbit/s
        // over 32 ms is 1024 bits, which is the 128 bytes per frame.
        assertEquals(List.of(0L, 32_000L, 64_000L, 96_000L), sampleTimes);
        byte[] out = written.toByteArray();
        // Four frames of 128 bytes give 512. The fourth frame starts at 3 × 128 = 384 and carries
        // index 3 in its byte 7.
        assertEquals(512, out.length);
        assertEquals(0x0B, out[384]);
        assertEquals(3, out[384 + 7]);

        // Rejected: no sync word within 8192 bytes, and an invalid frame size code.
        assertFalse(new Ac3Extractor().sniff(ByteSource.input(new byte[8200])));
        assertFalse(new Ac3Extractor().sniff(ByteSource.input(stream(4, 0x3F))));
    }
}
