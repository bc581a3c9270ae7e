package pure;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Parses audio frame headers and sample data.
 */
public final class AudioFrameUtil {

    public static final int[] channelCountTable = {1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8};

    public static final int[] sampleRateTable = {
            -1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100, -1, -1, 12000, 24000, 48000, -1, -1
    };
    public static final int[] bitrateTable = {64, 112, 128, 192, 224, 256, 384, 448, 512, 640, 768, 896,
            1024, 1152, 1280, 1536, 1920, 2048, 2304, 2560, 2688, 2816, 2823, 2944, 3072, 3840, 4096, 6144, 7680};

    /**
     * Returns the audio format given sample data.
     *
     * @param sampleData The sample data to parse.
     */
    public static Format createFormat(
            byte[] sampleData, String trackId, String language, DrmInitData drmInitData) {
        BitBuffer data = createBitReader(sampleData);
        data.skipBits(60);
        int amode = data.readBits(6);
        int channelCount = amode < channelCountTable.length ? channelCountTable[amode] : Format.NO_VALUE;
        int sfreq = data.readBits(4);
        int sampleRate = sfreq < sampleRateTable.length ? sampleRateTable[sfreq] : Format.NO_VALUE;
        int bitrate = Format.NO_VALUE;
        int index = data.readBits(5);
        if (index < bitrateTable.length)
            bitrate = bitrateTable[index] * 1000 / 2;
        data.skipBits(10);
        channelCount += data.readBits(2) > 0 ? 1 : 0;
        return Format.createAudioSampleFormat(
                trackId,
                "audio/vnd.dts",
                null,
                bitrate,
                Format.NO_VALUE,
                channelCount,
                sampleRate,
                null,
                drmInitData,
                0,
                language);
    }

    /**
     * Returns a bit buffer over the data, swapping the bytes of 16-bit words and packing
     * 14-bit words where the first byte asks for it.
     *
     * @param data Source data.
     * @return a bit buffer positioned at the start of the data.
     */
    public static BitBuffer createBitReader(byte[] data) {
        if (data[0] == 0x7F) return new BitBuffer(data);
        byte[] bytes = Arrays.copyOf(data, data.length);
        if (isByteSwapped(bytes)) {
            for (int i = 0; i < bytes.length - 1; i += 2) {
                byte temp = bytes[i];
                bytes[i] = bytes[i + 1];
                bytes[i + 1] = temp;
            }
        }
        BitBuffer bitArray = new BitBuffer(bytes);
        if (bytes[0] == 0x1F) {
            // This array holds un-packed 16-bit data. Pack it into 14-bits.
            BitBuffer bitArray2 = new BitBuffer(bytes);
            while (bitArray2.bitsLeft() >= 16) {
                bitArray2.skipBits(2);
                bitArray.putBits(bitArray2.readBits(14), 14);
            }
        }
        bitArray.reset(bytes);
        return bitArray;
    }

    /**
     * Returns whether the first byte of the data marks a byte-swapped stream.
     *
     * @param data The input data.
     */
    public static boolean isByteSwapped(byte[] data) {
        return data[0] == (byte) 0xFE || data[0] == (byte) 0xFF;
    }

    /**
     * Reads the 7-bit block field from the header and returns (value + 1) * 32.
     */
    public static int getFrameSize(byte[] buf) {
        if (buf[0] == (byte) 0xFE) {
            return ((((buf[5] & 0x01) << 6) | ((buf[4] & 0xFC) >> 2)) + 1) * 32;
        } else if (buf[0] == (byte) 0xFF) {
            return ((((buf[4] & 0x07) << 4) | ((buf[7] & 0x3C) >> 2)) + 1) * 32;
        } else if (buf[0] == 0x1F) {
            return ((((buf[5] & 0x07) << 4) | ((buf[6] & 0x3C) >> 2)) + 1) * 32;
        } else {
            return ((((buf[4] & 0x01) << 6) | ((buf[5] & 0xFC) >> 2)) + 1) * 32;
        }
    }

    /**
     * Reads the 7-bit block field from the header at the buffer's position and returns
     * (value + 1) * 32.
     */
    public static int parseFrameSize(ByteBuffer buf) {
        int pos = buf.position();
        byte first = buf.get(pos);
        if (first == (byte) 0xFE) {
            return ((((buf.get(pos + 5) & 0x01) << 6) | ((buf.get(pos + 4) & 0xFC) >> 2)) + 1) * 32;
        } else if (first == (byte) 0xFF) {
            return ((((buf.get(pos + 4) & 0x07) << 4) | ((buf.get(pos + 7) & 0x3C) >> 2)) + 1) * 32;
        } else if (first == 0x1F) {
            return ((((buf.get(pos + 5) & 0x07) << 4) | ((buf.get(pos + 6) & 0x3C) >> 2)) + 1) * 32;
        } else {
            return ((((buf.get(pos + 4) & 0x01) << 6) | ((buf.get(pos + 5) & 0xFC) >> 2)) + 1) * 32;
        }
    }

    /**
     * Reads the 14-bit size field from the header and returns it plus one; for 14-bit
     * packed data the result is scaled by 16 / 14.
     */
    public static int getSampleCount(byte[] buf) {
        boolean uses14BitPerWord = false;
        int size;
        if (buf[0] == (byte) 0xFE) {
            size = (((buf[4] & 0x03) << 12) | ((buf[7] & 0xFF) << 4) | ((buf[6] & 0xF0) >> 4)) + 1;
        } else if (buf[0] == (byte) 0xFF) {
            size = (((buf[7] & 0x03) << 12) | ((buf[6] & 0xFF) << 4) | ((buf[9] & 0x3C) >> 2)) + 1;
            uses14BitPerWord = true;
        } else if (buf[0] == 0x1F) {
            size = (((buf[6] & 0x03) << 12) | ((buf[7] & 0xFF) << 4) | ((buf[8] & 0x3C) >> 2)) + 1;
            uses14BitPerWord = true;
        } else {
            size = (((buf[5] & 0x03) << 12) | ((buf[6] & 0xFF) << 4) | ((buf[7] & 0xF0) >> 4)) + 1;
        }
        return uses14BitPerWord ? size * 16 / 14 : size;
    }

    /**
     * Returns whether the word is one of the recognised sync words.
     */
    public static boolean isSyncWord(int word) {
        return word == 2147385345 || word == -25230976 || word == 536864768
                || word == -14745368;
    }
}
