/*
 * Runs a three-state machine over incoming chunks: finding the 0x0B77 sync word, gathering the
 * 8-byte header, then passing the frame's bytes through to the track. Because state, bytesRead and
 * lastByteWas0B persist between consume calls, a sync word, header or frame split across chunks
 * resumes where it stopped. createTracks must run before consume, and seek resets the machine
 * without touching the format or the time.
 */
package pure;

import com.google.android.exoplayer2.Format;

/**
 * Reads an AC-3 stream: finds each sync frame, reads its header and writes the frame as one sample
 * (and the format when it changes) to its track.
 */
public final class Ac3Reader implements ElementaryStreamReader {
    private static final int STATE_FINDING_SYNC = 0;
    private static final int STATE_READING_HEADER = 1;
    private static final int STATE_READING_SAMPLE = 2;
    private static final int HEADER_SIZE = 8;
    private static final int SAMPLES_PER_FRAME = 1536;
    /**
     * Base channel count per acmod. The lfeon bit read after the mix fields adds one.
     */
    private static final int[] CHANNEL_COUNT_BY_ACMOD = {2, 1, 2, 3, 3, 4, 4, 5};

    public final ParsableByteArray header = new ParsableByteArray(HEADER_SIZE);
    public String formatId;
    public TrackOutput output;
    public int state;
    public int bytesRead;
    /**
     * Carries a 0x0B at the end of one chunk into the next, so a sync word split across chunks is
     * still found.
     */
    public boolean lastByteWas0B;
    public Format format;
    public int sampleSize;
    /**
     * Fixed per-frame duration. Example: 1536 samples at 48 kHz gives 32000 µs.
     */
    public long sampleDurationUs;
    public long timeUs;

    @Override
    public void createTracks(ExtractorOutput extractorOutput, TrackIdGenerator idGenerator) {
        idGenerator.generateNewId();
        formatId = idGenerator.getFormatId();
        output = extractorOutput.track(idGenerator.getTrackId(), 1);
    }

    @Override
    public void seek() {
        state = STATE_FINDING_SYNC;
        bytesRead = 0;
        lastByteWas0B = false;
    }

    @Override
    public void packetStarted(long pesTimeUs, int flags) {
        timeUs = pesTimeUs;
    }

    @Override
    public void consume(ParsableByteArray data) {
        while (data.bytesLeft() > 0) {
            if (state == STATE_FINDING_SYNC) {
                if (skipToNextSync(data)) {
                    // The sync bytes were consumed while searching, so they are written back to
                    // make the header complete.
                    header.data[0] = 0x0B;
                    header.data[1] = 0x77;
                    bytesRead = 2;
                    state = STATE_READING_HEADER;
                }
            } else if (state == STATE_READING_HEADER) {
                int count = Math.min(data.bytesLeft(), HEADER_SIZE - bytesRead);
                data.readBytes(header.data, bytesRead, count);
                bytesRead += count;
                if (bytesRead == HEADER_SIZE) {
                    parseHeader();
                    header.setPosition(0);
                    // The header is part of the sample. bytesRead stays at 8, so the sample state
                    // reads sampleSize minus 8 more bytes: 1528 for a 1536-byte frame.
                    output.sampleData(header, HEADER_SIZE);
                    state = STATE_READING_SAMPLE;
                }
            } else {
                // With an invalid header, sampleSize is 8, count is 0 and the frame ends at once,
                // so the loop still moves on.
                int count = Math.min(data.bytesLeft(), sampleSize - bytesRead);
                output.sampleData(data, count);
                bytesRead += count;
                if (bytesRead == sampleSize) {
                    // Every AC-3 frame is a key frame (flag 1).
                    output.sampleMetadata(timeUs, 1, sampleSize, 0);
                    // Times advance by a fixed step from the packet start time, not from the frame
                    // data.
                    timeUs += sampleDurationUs;
                    state = STATE_FINDING_SYNC;
                }
            }
        }
    }

    /**
     * Consumes bytes up to and including the sync word 0x0B77; returns whether it was found.
     */
    private boolean skipToNextSync(ParsableByteArray data) {
        while (data.bytesLeft() > 0) {
            int b = data.readUnsignedByte();
            if (lastByteWas0B && b == 0x77) {
                lastByteWas0B = false;
                return true;
            }
            lastByteWas0B = b == 0x0B;
        }
        return false;
    }

    /**
     * Reads sample rate, channels and frame size from the header and writes the format if it
     * changed.
     */
    private void parseHeader() {
        BitBuffer bits = new BitBuffer(header.data);
        bits.skipBits(32); // sync word, crc1
        int fscod = bits.readBits(2);
        bits.skipBits(6 + 5 + 3); // frmsizecod, bsid, bsmod
        int acmod = bits.readBits(3);
        // cmixlev is present only for acmod 3, 5 and 7.
        if ((acmod & 1) != 0 && acmod != 1) {
            bits.skipBits(2); // cmixlev
        }
        // surmixlev is present for acmod 4 to 7.
        if ((acmod & 4) != 0) {
            bits.skipBits(2); // surmixlev
        }
        if (acmod == 2) {
            bits.skipBits(2); // dsurmod
        }
        // Example: acmod 7 with the LFE bit set gives 5 + 1 = 6 channels.
        int channelCount = CHANNEL_COUNT_BY_ACMOD[acmod] + bits.readBits(1);
        // fscod 3 has no table entry and gives Format.NO_VALUE.
        int sampleRate = fscod < Ac3Util.SAMPLE_RATE_BY_FSCOD.length ? Ac3Util.SAMPLE_RATE_BY_FSCOD[fscod]
                : Format.NO_VALUE;
        int frameSize = Ac3Util.parseAc3SyncframeSize(header.data);
        // An invalid header leaves only the header itself as the sample.
        sampleSize = frameSize == -1 ? HEADER_SIZE : frameSize;
        // The format is written on the first header and again only when channels or rate change,
        // so identical frames don't resend it.
        if (format == null || format.channelCount != channelCount || format.sampleRate != sampleRate) {
            format = Format.createAudioSampleFormat(formatId, "audio/ac3", null, Format.NO_VALUE,
                    Format.NO_VALUE, channelCount, sampleRate, null, null, 0, null);
            output.format(format);
        }
        // A non-positive rate gives 0, so timeUs stops advancing rather than dividing by zero.
        sampleDurationUs = sampleRate > 0 ? 1000000L * SAMPLES_PER_FRAME / sampleRate : 0;
    }
}
