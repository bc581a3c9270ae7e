/*
 * Checks, decodes and encodes UTF-8, reading and writing bytes through MemoryAccess at long
 * offsets. validateUtf8Partial takes input in chunks. It returns 0 when a chunk ends on a
 * character boundary and -1 for malformed bytes. Otherwise it returns a packed state holding the
 * lead byte and any bytes already seen of the unfinished sequence, which the caller passes back as
 * priorState with the next chunk. decodeUtf8 turns a byte range into a String and throws
 * InvalidDataException for truncated sequences. The two encoders write 1- to 4-byte forms into an
 * array or a ByteBuffer, turning a surrogate pair into one 4-byte form.
 */
package pure;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class Utf8Processor extends BaseUtf8Processor {

    @Override
    public final int validateUtf8Partial(int priorState, byte[] buffer, int index, int limit) {
        // ORing the three values gives a negative result exactly when one of them is negative, so
        // one test checks index >= 0, limit >= 0 and limit <= buffer.length. For example, length
        // 10 with limit 12 gives -2 and throws.
        if ((index | limit | buffer.length - limit) < 0) {
            throw new ArrayIndexOutOfBoundsException(String.format("Array length=%d, index=%d, limit=%d", buffer.length, index, limit));
        }

        long offset = index;
        // A nonzero prior state holds the bytes of a sequence cut off at the end of the previous
        // chunk (-1 after malformed input). That sequence is finished with the first bytes here.
        if (priorState != 0) {
            // An empty chunk leaves the sequence unfinished, so the state is returned unchanged.
            if (offset >= limit) {
                return priorState;
            }
            // The low byte of the state is the lead byte as a signed value: below -32 (0xE0) is a
            // two-byte lead, below -16 (0xF0) a three-byte lead, and the rest four-byte leads.
            // Continuation bytes run from -128 to -65 (0x80 to 0xBF), hence the > -65 tests.
            int byte1 = (byte) priorState;
            if (byte1 < -32) {
                // Two-byte sequence: the lead must be at least -62 (0xC2).
                if (byte1 < -62 || MemoryAccess.getByte(buffer, offset++) > -65) {
                    return -1;
                }
            } else if (byte1 < -16) {
                // Three-byte sequence; a second byte kept in the state reads as nonzero here.
                int byte2 = (byte) ~(priorState >> 8);
                // Zero means the state held only the lead byte, so the second byte comes from this
                // chunk. If the chunk ends right after it, both bytes go back into a new state.
                if (byte2 == 0) {
                    byte2 = MemoryAccess.getByte(buffer, offset++);
                    if (offset >= limit) {
                        return Utf8State.ofTwoBytes(byte1, byte2);
                    }
                }
                // After 0xE0, the second byte must be at least 0xA0 (-96) to rule out overlong
                // forms, and after 0xED it must be below 0xA0 to rule out surrogates; the last
                // byte must be a continuation byte.
                if (byte2 > -65 || (byte1 == -32 && byte2 < -96) || (byte1 == -19 && byte2 >= -96)
                        || MemoryAccess.getByte(buffer, offset++) > -65) {
                    return -1;
                }
            } else {
                // Four-byte sequence; -1 (0xFF) as lead always ends as malformed here.
                int byte2 = (byte) ~(priorState >> 8);
                int byte3 = 0;
                if (byte2 == 0) {
                    byte2 = MemoryAccess.getByte(buffer, offset++);
                    if (offset >= limit) {
                        return Utf8State.ofTwoBytes(byte1, byte2);
                    }
                } else {
                    byte3 = (byte) (priorState >> 16);
                }
                // byte3 is read from this chunk when the state did not hold it, and running out
                // right after it returns a three-byte state.
                if (byte3 == 0) {
                    byte3 = MemoryAccess.getByte(buffer, offset++);
                    if (offset >= limit) {
                        return Utf8State.ofThreeBytes(byte1, byte2, byte3);
                    }
                }
                // The shift test rejects leads above 0xF4, overlong 0xF0 forms and code points
                // past U+10FFFF. Example: lead 0xF0 (-16) shifted left 28 is 0, and second byte
                // 0x8F (-113) plus 112 is -1; -1 >> 30 is -1, so the sequence is rejected. With
                // 0x90 the sum is 0 and it passes.
                if (byte2 > -65 || (byte1 << 28) + (byte2 + 112) >> 30 != 0 || byte3 > -65
                        || MemoryAccess.getByte(buffer, offset++) > -65) {
                    return -1;
                }
            }
        }

        // Bytes left after finishing any carried sequence; the value fits an int because both ends
        // lie within one array.
        final int bytesRemaining = (int) (limit - offset);

        // Counts the leading ASCII bytes; short inputs skip this scan.
        int asciiCount;
        if (bytesRemaining >= 16) {
            long position = offset;
            asciiCount = 0;
            while (true) {
                if (asciiCount >= bytesRemaining) {
                    asciiCount = bytesRemaining;
                    break;
                }
                long next = position + 1L;
                if (MemoryAccess.getByte(buffer, position) < 0) {
                    break;
                }
                asciiCount++;
                position = next;
            }
        } else {
            asciiCount = 0;
        }

        // Skipping the scan for fewer than 16 bytes changes no result, because the loop below also
        // steps over ASCII bytes one at a time.
        int remaining = bytesRemaining - asciiCount;
        offset += asciiCount;
        while (true) {
            byte byte1 = 0;
            long position;
            // Advances past ASCII bytes. It stops at the first negative byte, with position one
            // past that lead, or at the end of the chunk.
            while (true) {
                if (remaining <= 0) {
                    position = offset;
                    break;
                }
                position = offset + 1L;
                byte1 = MemoryAccess.getByte(buffer, offset);
                if (byte1 < 0) {
                    break;
                }
                remaining--;
                offset = position;
            }
            // No bytes left means the chunk ended on a boundary, so 0 is returned.
            if (remaining == 0) {
                return 0;
            }
            // Counts the lead byte just read; position now points at the byte after it.
            remaining--;
            if (byte1 < -32) {
                // Two-byte sequence; values below -62 are overlong.
                if (remaining == 0) {
                    // A two-byte lead as the last byte is returned by itself as the state, which
                    // the priorState branch above takes up with the next chunk.
                    return byte1;
                }
                remaining--;
                // Leads below -62 are stray continuation bytes or the overlong 0xC0 and 0xC1, all
                // malformed.
                if (byte1 >= -62) {
                    offset = position + 1L;
                    if (MemoryAccess.getByte(buffer, position) <= -65) {
                        continue;
                    }
                }
                return -1;
            }
            if (byte1 < -16) {
                // Three-byte sequence; rejects overlong forms and surrogates.
                if (remaining < 2) {
                    // With fewer than two bytes after a three-byte lead, the lead and the bytes
                    // present are packed into a state.
                    return incompleteStateFor(buffer, byte1, position, remaining);
                }
                remaining -= 2;
                long thirdPosition = position + 1L;
                byte byte2 = MemoryAccess.getByte(buffer, position);
                if (byte2 <= -65 && (byte1 != -32 || byte2 >= -96) && (byte1 != -19 || byte2 < -96)) {
                    offset = thirdPosition + 1L;
                    if (MemoryAccess.getByte(buffer, thirdPosition) <= -65) {
                        continue;
                    }
                }
                return -1;
            }
            // Four-byte sequence.
            if (remaining < 3) {
                return incompleteStateFor(buffer, byte1, position, remaining);
            }
            remaining -= 3;
            long thirdPosition = position + 1L;
            int byte2 = MemoryAccess.getByte(buffer, position);
            if (byte2 > -65) {
                return -1;
            }
            byte2 += 112;
            // Same shift test as in the priorState branch: a lead above 0xF4, an overlong 0xF0
            // form or a code point past U+10FFFF gives a nonzero result.
            if ((byte1 << 28) + byte2 >> 30 != 0) {
                return -1;
            }
            long fourthPosition = thirdPosition + 1L;
            if (MemoryAccess.getByte(buffer, thirdPosition) > -65) {
                return -1;
            }
            offset = fourthPosition + 1L;
            if (MemoryAccess.getByte(buffer, fourthPosition) > -65) {
                // A bad fourth byte leaves the loop and reaches the final return -1, while a good
                // one continues with the next character.
                break;
            }
        }
        return -1;
    }

    @Override
    public final String decodeUtf8(byte[] buffer, int index, int size) throws InvalidDataException {
        // Needs index >= 0, size >= 0 and index + size <= buffer.length, tested with the same OR
        // trick as in validateUtf8Partial.
        if ((index | size | buffer.length - index - size) < 0) {
            throw new ArrayIndexOutOfBoundsException(
                    String.format("buffer length=%d, index=%d, size=%d", buffer.length, index, size));
        }
        int offset = index;
        final int limit = offset + size;

        // size chars always suffice, since one to three bytes give one char and four bytes give
        // two; the String is cut to resultPos at the end.
        char[] resultArr = new char[size];
        int resultPos = 0;

        // Leading ASCII bytes are copied as one char per byte before the general loop.
        while (offset < limit) {
            byte b = MemoryAccess.getByte(buffer, offset);
            if (!Utf8Decoding.isOneByte(b)) {
                break;
            }
            offset++;
            Utf8Decoding.handleOneByte(b, resultArr, resultPos++);
        }

        while (offset < limit) {
            byte byte1 = MemoryAccess.getByte(buffer, offset++);
            if (Utf8Decoding.isOneByte(byte1)) {
                Utf8Decoding.handleOneByte(byte1, resultArr, resultPos++);

                // After an ASCII byte, copying continues in ASCII until the next multi-byte lead.
                while (offset < limit) {
                    byte byte2 = MemoryAccess.getByte(buffer, offset);
                    if (!Utf8Decoding.isOneByte(byte2)) {
                        break;
                    }
                    offset++;
                    Utf8Decoding.handleOneByte(byte2, resultArr, resultPos++);
                }
            } else if (Utf8Decoding.isTwoBytes(byte1)) {
                // A lead at the last position has no room for its continuation byte, so the input
                // is rejected instead of read past limit.
                if (offset >= limit) {
                    throw InvalidDataException.invalidUtf8();
                }

                Utf8Decoding.handleTwoBytes(byte1, MemoryAccess.getByte(buffer, offset++), resultArr, resultPos++);
            } else if (Utf8Decoding.isThreeBytes(byte1)) {
                // A three-byte lead needs two more bytes, so offset must be at most limit - 2. For
                // example, limit 10 with the lead at 8 leaves offset 9, and the method throws.
                if (offset >= limit - 1) {
                    throw InvalidDataException.invalidUtf8();
                }

                Utf8Decoding.handleThreeBytes(
                        byte1,
                        MemoryAccess.getByte(buffer, offset++),
                        MemoryAccess.getByte(buffer, offset++),
                        resultArr,
                        resultPos++);
            } else {
                if (offset >= limit - 2) {
                    throw InvalidDataException.invalidUtf8();
                }

                Utf8Decoding.handleFourBytes(
                        byte1,
                        MemoryAccess.getByte(buffer, offset++),
                        MemoryAccess.getByte(buffer, offset++),
                        MemoryAccess.getByte(buffer, offset++),
                        resultArr,
                        resultPos++);

                // A four-byte form is a supplementary code point, which takes two chars (a
                // surrogate pair) in Java, so resultPos advances twice in all.
                resultPos++;
            }
        }


        return new String(resultArr, 0, resultPos);
    }

    /**
     * Writes into out from offset, with room for length bytes, and returns the index after the
     * last byte written, not a count; "hi" at offset 5 returns 7.
     */
    @Override
    public final int encodeUtf8(CharSequence in, byte[] out, int offset, int length) {
        long offset1 = offset;
        final long limit = offset1 + length;

        final int inLength = in.length();
        // More chars than bytes of room can never fit, since each char needs at least one byte, so
        // that case throws before anything is written.
        if (inLength > length || (out.length - length) < offset) {
            throw new ArrayIndexOutOfBoundsException(
                    "Failed writing "
                            + in.charAt(inLength - 1)
                            + " at index "
                            + (offset + length));
        }

        int i = 0;

        // The ASCII prefix needs no room check, because the test above ensured at least one byte
        // per char.
        for (char c = 0; i < inLength; offset1++, i++) {
            c = in.charAt(i);
            if (c >= 0x80) {

                break;
            }

            MemoryAccess.putByte(out, offset1, (byte) c);
        }
        if (i == inLength) {

            return (int) offset1;
        }

        for (; i < inLength; i++) {
            char c = in.charAt(i);
            if (c < 0x80 && offset1 < limit) {

                MemoryAccess.putByte(out, offset1++, (byte) c);
            } else if (c < 0x800 && offset1 <= limit - 2) {

                // 0xF << 6 is 0x3C0, and the byte cast keeps 0xC0 | (c >>> 6). Example: U+00E9
                // gives 0xC3, then 0x80 | 0x29 = 0xA9.
                MemoryAccess.putByte(out, offset1++, (byte) (0xF << 6 | (c >>> 6)));
                MemoryAccess.putByte(out, offset1++, (byte) (0x80 | (0x3F & c)));
            } else if ((c < Character.MIN_SURROGATE || Character.MAX_SURROGATE < c) && offset1 <= limit - 3) {

                // 0xF << 5 is 0x1E0, cut to the three-byte lead 0xE0. Surrogates are excluded from
                // this branch.
                MemoryAccess.putByte(out, offset1++, (byte) (0xF << 5 | (c >>> 12)));
                MemoryAccess.putByte(out, offset1++, (byte) (0x80 | (0x3F & (c >>> 6))));
                MemoryAccess.putByte(out, offset1++, (byte) (0x80 | (0x3F & c)));
            } else if (offset1 <= limit - 4) {

                int next = i + 1;
                if (next != inLength) {
                    char low = in.charAt(next);
                    if (Character.isSurrogatePair(c, low)) {
                        int codePoint = Character.toCodePoint(c, low);
                        MemoryAccess.putByte(out, offset1++, (byte) ((0xF << 4) | (codePoint >>> 18)));
                        MemoryAccess.putByte(
                                out, offset1++, (byte) (0x80 | (0x3F & (codePoint >>> 12))));
                        MemoryAccess.putByte(
                                out, offset1++, (byte) (0x80 | (0x3F & (codePoint >>> 6))));
                        MemoryAccess.putByte(out, offset1++, (byte) (0x80 | (0x3F & codePoint)));
                        i = next;
                        continue;
                    }
                    i = next;
                }
                throw new SurrogateException(i - 1, inLength);
            } else {

                // When out of room, an unpaired surrogate still reports SurrogateException, and
                // any other char reports an index error.
                if ((Character.MIN_SURROGATE <= c && c <= Character.MAX_SURROGATE)
                        && ((i + 1 == inLength)
                        || !Character.isSurrogatePair(c, in.charAt(i + 1)))) {

                    throw new SurrogateException(i, inLength);
                }

                throw new ArrayIndexOutOfBoundsException(
                        "Failed writing " + c + " at index " + offset1);
            }
        }

        return (int) offset1;
    }

    /**
     * Works on absolute addresses from MemoryAccess.bufferAddress. It writes from the buffer's
     * position up to its limit, then moves the position past the written bytes and leaves the
     * limit as it was.
     */
    @Override
    public final void encodeUtf8ToBuffer(CharSequence in, ByteBuffer out) {
        final long outIx = MemoryAccess.bufferAddress(out);
        long outPos = out.position() + outIx;
        final long outLim = out.limit() + outIx;
        final int inLength = in.length();
        // As in encodeUtf8, fewer bytes of room than chars throws before any write.
        if (inLength > (outLim - outPos)) {

            throw new ArrayIndexOutOfBoundsException(
                    "Failed writing " + in.charAt(inLength - 1) + " at index " + out.limit());
        }

        int inIx = 0;

        for (char c = 0; inIx < inLength; inIx++, outPos++) {
            c = in.charAt(inIx);
            if (c >= 0x80) {

                break;
            }

            MemoryAccess.putByteAt(outPos, (byte) c);
        }
        // The position is stored back in buffer-relative terms by subtracting the base address.
        if (inIx == inLength) {

            ((Buffer) out).position((int) (outPos - outIx));
            return;
        }

        for (; inIx < inLength; inIx++) {
            char c = in.charAt(inIx);
            if (c < 0x80 && outPos < outLim) {

                MemoryAccess.putByteAt(outPos++, (byte) c);
            } else if (c < 0x800 && outPos <= outLim - 2) {

                MemoryAccess.putByteAt(outPos++, (byte) (0xF << 6 | (c >>> 6)));
                MemoryAccess.putByteAt(outPos++, (byte) (0x80 | (0x3F & c)));
            } else if ((c < Character.MIN_SURROGATE || Character.MAX_SURROGATE < c) && outPos <= outLim - 3) {

                MemoryAccess.putByteAt(outPos++, (byte) (0xF << 5 | (c >>> 12)));
                MemoryAccess.putByteAt(outPos++, (byte) (0x80 | (0x3F & (c >>> 6))));
                MemoryAccess.putByteAt(outPos++, (byte) (0x80 | (0x3F & c)));
            } else if (outPos <= outLim - 4) {

                // Same surrogate-pair handling as in encodeUtf8.
                int next = inIx + 1;
                if (next != inLength) {
                    char low = in.charAt(next);
                    if (Character.isSurrogatePair(c, low)) {
                        int codePoint = Character.toCodePoint(c, low);
                        MemoryAccess.putByteAt(outPos++, (byte) ((0xF << 4) | (codePoint >>> 18)));
                        MemoryAccess.putByteAt(
                                outPos++, (byte) (0x80 | (0x3F & (codePoint >>> 12))));
                        MemoryAccess.putByteAt(
                                outPos++, (byte) (0x80 | (0x3F & (codePoint >>> 6))));
                        MemoryAccess.putByteAt(outPos++, (byte) (0x80 | (0x3F & codePoint)));
                        inIx = next;
                        continue;
                    }
                } else {
                    next = inIx;
                }
                throw new SurrogateException(next - 1, inLength);
            } else {

                if ((Character.MIN_SURROGATE <= c && c <= Character.MAX_SURROGATE)
                        && ((inIx + 1 == inLength)
                        || !Character.isSurrogatePair(c, in.charAt(inIx + 1)))) {

                    throw new SurrogateException(inIx, inLength);
                }

                throw new ArrayIndexOutOfBoundsException(
                        "Failed writing " + c + " at index " + outPos);
            }
        }

        ((Buffer) out).position((int) (outPos - outIx));
    }

    /**
     * Packs the lead byte with the 0 to 2 bytes that follow it at offset into a partial-sequence
     * state. The callers in this class pass remaining below 2 or below 3, so they never reach the
     * default case.
     */
    public static int incompleteStateFor(byte[] buffer, int byte1, long offset, int remaining) {
        switch (remaining) {
            case 0:
                return Utf8State.ofOneByte(byte1);
            case 1:
                return Utf8State.ofTwoBytes(byte1, MemoryAccess.getByte(buffer, offset));
            case 2:
                return Utf8State.ofThreeBytes(byte1, MemoryAccess.getByte(buffer, offset),
                        MemoryAccess.getByte(buffer, offset + 1L));
            default:
                throw new AssertionError();
        }
    }

}
