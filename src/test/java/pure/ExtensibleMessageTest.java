/*
 * Checks ExtensibleMessage's size and bytes: each non-null item goes out as field 2 with a length
 * prefix, null items are skipped, and the message's unknown bytes come last. Writing into a buffer
 * one byte short throws IOFailure.
 */
package pure;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.Arrays;

public class ExtensibleMessageTest {
    @Test
    public void writesItemsThenUnknownFieldsInTheSizeItReports() throws Exception {
        ProtoItem small = new ProtoItem();
        small.unknownFieldData = new byte[]{0x08, 0x01};
        ProtoItem large = new ProtoItem();
        large.unknownFieldData = new byte[200];
        large.unknownFieldData[0] = 0x0A;
        ExtensibleMessage message = new ExtensibleMessage();
        message.items = new ProtoItem[]{small, null, large};
        message.unknownFieldData = new byte[]{0x18, 0x05};

        // Field 2 tag, length, body: 1 + 1 + 2 and 1 + 2 + 200, then the 2 unknown bytes.
        int size = message.getSerializedSize();
        assertEquals(4 + 203 + 2, size);
        assertEquals(200, large.cachedSize);
        byte[] out = new byte[size];
        CodedOutput output = new CodedOutput(out);
        message.writeTo(output);
        assertEquals(size, output.position);
        // 0x12 tags field 2 as length-delimited, and 0xC8 0x01 is the varint for 200, the large
        // item's length, which is why that prefix takes two bytes.
        assertArrayEquals(new byte[]{0x12, 2, 0x08, 0x01, 0x12, (byte) 0xC8, 0x01, 0x0A}, Arrays.copyOf(out, 8));
        assertArrayEquals(new byte[]{0x18, 0x05}, Arrays.copyOfRange(out, size - 2, size));

        assertEquals(0, new ExtensibleMessage().getSerializedSize());
        assertThrows(IOFailure.class, () -> message.writeTo(new CodedOutput(new byte[size - 1])));
    }
}
