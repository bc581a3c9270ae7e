/*
 * Static tables and a size calculation for AC-3 sync frame headers. Byte 4 of a header holds fscod
 * in its top two bits and frmsizecod in its low six, and parseAc3SyncframeSize turns them into a
 * frame length in bytes.
 */
package pure;

/**
 * AC-3 sync frame header values.
 */
public final class Ac3Util {
    private Ac3Util() {
    }

    public static final int[] SAMPLE_RATE_BY_FSCOD = {48000, 44100, 32000};
    /**
     * Nominal bitrate in kbit/s per frmsizecod / 2.
     */
    public static final int[] BITRATE_BY_HALF_FRMSIZECOD =
            {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640};
    /**
     * Frame size in 16-bit words at 44.1 kHz per frmsizecod / 2 (odd codes add one word).
     */
    public static final int[] WORDS_44_1_BY_HALF_FRMSIZECOD =
            {69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835, 975, 1114, 1253, 1393};

    /**
     * The size in bytes of the sync frame whose header starts data, or -1 if the header codes are
     * invalid.
     */
    public static int parseAc3SyncframeSize(byte[] data) {
        if (data.length < 6) {
            return -1;
        }
        // Example: byte 0x1C gives fscod 0 (48 kHz) and frmsizecod 28, so half is 14, 384 kbit/s
        // and 1536 bytes.
        int fscod = (data[4] & 0xC0) >> 6;
        int frmsizecod = data[4] & 0x3F;
        int half = frmsizecod / 2;
        // fscod 3 and any frmsizecod of 38 or more are rejected.
        if (fscod >= SAMPLE_RATE_BY_FSCOD.length || half >= BITRATE_BY_HALF_FRMSIZECOD.length) {
            return -1;
        }
        int sampleRate = SAMPLE_RATE_BY_FSCOD[fscod];
        if (sampleRate == 44100) {
            // Example: frmsizecod 9 at 44.1 kHz gives half 4, so 2 * (139 + 1) = 280 bytes.
            return 2 * (WORDS_44_1_BY_HALF_FRMSIZECOD[half] + (frmsizecod % 2));
        }
        // bitrate * 1000 / 8 bytes per second over 1536 samples: 4 bytes per kbit/s at 48 kHz
        // and 6 at 32 kHz.
        return BITRATE_BY_HALF_FRMSIZECOD[half] * (sampleRate == 32000 ? 6 : 4);
    }
}
