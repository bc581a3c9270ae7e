/*
 * Steps one VarintReader through a stream of EBML variable-length integers, where the highest set
 * bit of the first byte gives the length. The tests check that the length bit is removed or kept
 * on request, and that a varint over the allowed length gives -2 after taking only its first byte.
 * Empty input gives -1 when allowed, and a zero first byte throws. A second test checks that
 * Processor.process writes a packet only when accepts returns true, and passes on an exception
 * thrown by accepts.
 */
package pure;

import static org.junit.Assert.*;

import org.junit.Test;

public class VarintReaderTest {
    @Test
    public void readsEbmlVarintsFromAStream() throws Exception {
        StreamExtractorInput input = ByteSource.input(new byte[]{(byte) 0x81, 0x40, 0x01, 0x40, 0x01,
                0x10, (byte) 0x80, (byte) 0x80, (byte) 0x81, 0x01, 0, 0, 0, 0, 0, 0x7F, 0x00, 0x00});
        VarintReader reader = new VarintReader();
        // 0x81 has its top bit set, so it is one byte long; removing that bit leaves 1.
        assertEquals(1, reader.readVarint(input, false, true, 8));
        // In 0x40 0x01 the second bit marks two bytes, and the value is 1 once the bit is removed.
        assertEquals(1, reader.readVarint(input, false, true, 8));
        assertEquals("length mask kept", 0x4001, reader.readVarint(input, false, false, 8));
        // The highest set bit of 0x10 is the fourth, so the varint is four bytes long, which is
        // more than the 2 allowed.
        assertEquals("4 bytes exceed the allowed 2", -2, reader.readVarint(input, false, true, 2));
        // The rest of the oversized varint stays in the input and is read next.
        assertEquals(0, reader.readVarint(input, false, true, 8));
        assertEquals(0, reader.readVarint(input, false, true, 8));
        // The three bytes after 0x10 (0x80, 0x80, 0x81) are read as one-byte varints: 0, 0 and
        // then 1.
        assertEquals(1, reader.readVarint(input, false, true, 8));
        // 0x01 marks eight bytes, and the seven after it (00 00 00 00 00 7F 00) give 0x7F00.
        assertEquals(0x7F00, reader.readVarint(input, false, true, 8));
        assertEquals(8, reader.getVarintLength());
        // The last byte, 0x00, has no length bit set, so the read throws.
        assertThrows(IllegalStateException.class, () -> reader.readVarint(input, false, true, 8));
        // With the first flag true, empty input gives -1 instead of throwing.
        assertEquals(-1, reader.readVarint(ByteSource.input(new byte[0]), true, true, 8));
    }

    @Test
    public void processorWritesOnlyAcceptedData() throws Exception {
        ParsableByteArray written = new ParsableByteArray(1);
        Processor processor = new Processor(null) {
            public boolean accepts(ParsableByteArray data) throws ProcessingException {
                if (data.bytesLeft() > 2) {
                    throw new ProcessingException("too long");
                }
                return data.readUnsignedByte() == 0x47;
            }

            // accepts has already read the first byte, so doWrite stores the second. That is 1 for
            // the accepted packet, and 2 would mean the rejected packet was written.
            public void doWrite(ParsableByteArray data, long timestamp) { written.data[0] = (byte) data.readUnsignedByte(); }
        };
        ParsableByteArray packet = new ParsableByteArray(2);
        packet.data = new byte[]{0x47, 1};
        processor.process(packet, 0);
        packet.data = new byte[]{0x46, 2};
        // The position goes back to 0 because processing the first packet read both of its bytes.
        packet.setPosition(0);
        processor.process(packet, 0);
        assertEquals("rejected packet not written", 1, written.data[0]);
        // Three bytes are left, more than 2, so accepts throws and process passes the exception
        // on.
        assertThrows(Processor.ProcessingException.class, () -> processor.process(new ParsableByteArray(3), 0));
    }
}
