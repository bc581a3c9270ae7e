package pure;

/**
 * String helpers of the media code.
 */
public final class NE {
    private NE() {
    }

    /**
     * The integer whose big-endian bytes are the characters of a string of up to four chars
     * ("ID3" gives 0x494433).
     */
    public static int b(String value) {
        int result = 0;
        for (int i = 0; i < value.length(); i++) {
            result = (result << 8) | value.charAt(i);
        }
        return result;
    }
}
