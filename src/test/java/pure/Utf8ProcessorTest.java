/*
 * Checks Utf8Processor's chunked validation, decoding and encoding on one text that mixes ASCII
 * with two-, three- and four-byte characters. validateUtf8Partial returns 0 when a chunk ends on a
 * character boundary and -1 once the input is malformed. Otherwise it returns a state that holds
 * the bytes of the cut character, and the next call takes that state to finish it. Decoding and
 * both encoders must reject lone surrogates, and writing past the end of an array must throw.
 */
package pure;

import static org.junit.Assert.*;
import static pure.ByteSource.bytes;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class Utf8ProcessorTest {
    final Utf8Processor utf8 = new Utf8Processor();
    static final String TEXT = "long ascii prefix: é€\uD800\uDF48!";
    static final byte[] BYTES = TEXT.getBytes(StandardCharsets.UTF_8);

    @Test
    public void validatesCompleteCutAndMalformedInput() {
        assertEquals(0, utf8.validateUtf8Partial(0, BYTES, 0, BYTES.length));
        // A four-byte character cut after three bytes packs those bytes into the state.
        int cut = BYTES.length - 2;
        // Cutting two bytes off the end drops '!' and the last byte of the four-byte character.
        // The three bytes left sit at bits 0, 8 and 16, combined by XOR of their sign-extended
        // values, just as computed here.
        assertEquals(BYTES[cut - 3] ^ (BYTES[cut - 2] << 8) ^ (BYTES[cut - 1] << 16),
                utf8.validateUtf8Partial(0, BYTES, 0, cut));
        // A lone lead byte 0xC3 at the end comes back as the state itself: (byte) 0xC3, which is
        // -61.
        assertEquals((byte) 0xC3, utf8.validateUtf8Partial(0, bytes('a', 0xC3), 0, 2));
        // 0xC0 0x80 is an overlong form of U+0000 and is rejected.
        assertEquals(-1, utf8.validateUtf8Partial(0, bytes(0xC0, 0x80), 0, 2));
        assertEquals("surrogate", -1, utf8.validateUtf8Partial(0, bytes(0xED, 0xA0, 0x80), 0, 3));
        assertEquals("above U+10FFFF", -1, utf8.validateUtf8Partial(0, bytes(0xF4, 0x90, 0x80, 0x80), 0, 4));
        // An end past the array throws instead of returning -1.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> utf8.validateUtf8Partial(0, BYTES, 2, BYTES.length + 1));
    }

    @Test
    public void finishesTheSequenceCutAtTheEndOfTheChunkBefore() {
        // Every split point, including those inside each multi-byte character, must resume to 0
        // over the rest of the text.
        for (int cut = 1; cut < BYTES.length; cut++) {
            int state = utf8.validateUtf8Partial(0, BYTES, 0, cut);
            assertEquals("cut at " + cut, 0, utf8.validateUtf8Partial(state, BYTES, cut, BYTES.length));
        }
        assertEquals("malformed stays malformed", -1, utf8.validateUtf8Partial(-1, bytes('a'), 0, 1));
        // A pending 0xC3 needs a continuation byte from 0x80 to 0xBF; 'a' (0x61) is not one, so
        // the result is -1.
        assertEquals(-1, utf8.validateUtf8Partial((byte) 0xC3, bytes('a'), 0, 1));
    }

    @Test
    public void decodesAndEncodes() throws Exception {
        assertEquals(TEXT, utf8.decodeUtf8(BYTES, 0, BYTES.length));
        // Two bytes short leaves the four-byte character cut, so decoding throws.
        assertThrows(InvalidDataException.class, () -> utf8.decodeUtf8(BYTES, 0, BYTES.length - 2));
        assertThrows(InvalidDataException.class, () -> utf8.decodeUtf8(bytes(0xED, 0xA0, 0x80), 0, 3));

        byte[] out = new byte[BYTES.length + 2];
        // The return is the offset after the last byte written: 2 + BYTES.length, which equals
        // out.length.
        assertEquals(out.length, utf8.encodeUtf8(TEXT, out, 2, BYTES.length));
        assertArrayEquals(BYTES, Arrays.copyOfRange(out, 2, out.length));
        assertThrows(SurrogateException.class, () -> utf8.encodeUtf8("a\uD800b", new byte[8], 0, 8));
        // € needs three bytes, so two bytes of room throws instead of truncating.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> utf8.encodeUtf8("€", new byte[2], 0, 2));

        ByteBuffer buffer = ByteBuffer.allocateDirect(64);
        buffer.position(3);
        // Writing starts at the buffer's position, 3, and moves the position on by the bytes
        // written.
        utf8.encodeUtf8ToBuffer(TEXT, buffer);
        assertEquals(3 + BYTES.length, buffer.position());
        buffer.position(3);
        buffer.get(out, 0, BYTES.length);
        assertArrayEquals(BYTES, Arrays.copyOf(out, BYTES.length));
        assertThrows(SurrogateException.class, () -> utf8.encodeUtf8ToBuffer("\uDC00", ByteBuffer.allocateDirect(8)));
    }
}
