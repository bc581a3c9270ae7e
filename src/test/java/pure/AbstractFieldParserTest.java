/*
 * Feeds tagged byte sequences through AbstractFieldParser.parseField, using a parser whose
 * builders are TreeMaps from field number to value, so each put call shows up as a map entry. The
 * parse helper goes field by field until the reader reports Integer.MAX_VALUE, and marks key 0
 * whenever parseField returns false. The test checks each wire type, a nested group and three
 * malformed inputs.
 */
package pure;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.Map;
import java.util.TreeMap;

/**
 * Raw Map types serve as both builder and message, so raw and unchecked warnings are silenced.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class AbstractFieldParserTest {
    /** Builders and messages are maps of field number to value. */
    static final class MapParser extends AbstractFieldParser<Map, Map> {
        public Map newBuilder() { return new TreeMap<>(); }
        public void putBytes(Map b, int i, ByteInput in) { b.put(i, in.toByteArray()); }
        public void putFixedLong(Map b, int i, long j) { b.put(i, j); }
        public void putInt(Map b, int i, int v) { b.put(i, v); }
        public void putLong(Map b, int i, long j) { b.put(i, j); }
        public void putObject(Map b, int i, Map m) { b.put(i, m); }
        public Map buildMessage(Map b) { return b; }
        /**
         * These members exist only to fill out the abstract base; here they do nothing or return
         * defaults.
         */
        public void clearUnknownFields(Object o) { }
        public int computeSize(Map m) { return 0; }
        public void setBuilder(Object o, Map b) { }
        public void setObject(Object o, Map m) { }
        public Map toMessage(Object o) { return null; }
        public Map toBuilder(Object o) { return null; }
        public void writeDelimitedTo(Map m, FieldWriter w) { }
        public void writeTo(Map m, FieldWriter w) { }
        public Map mergeMessages(Map a, Map b) { return a; }
        public int getSerializedSize(Map m) { return 0; }
        public boolean mergeFromReader(FieldReader r) { return false; }
    }

    static Map parse(int... data) {
        FieldReader reader = new FieldReader(ByteSource.bytes(data));
        MapParser parser = new MapParser();
        Map message = parser.newBuilder();
        while (reader.getFieldNumber() != Integer.MAX_VALUE) {
            if (!parser.parseField(message, reader)) {
                message.put(0, "end group");
            }
        }
        return message;
    }

    @Test
    public void readsEachWireTypeAndGroups() {
        Map m = parse(
                0x08, 0x96, 0x01, // 1: varint 150
                0x11, 1, 0, 0, 0, 0, 0, 0, 0x80, // 2: fixed64
                0x1A, 2, 'h', 'i', // 3: bytes
                0x23, 0x08, 0x05, 0x24, // 4: group holding 1: 5
                0x2D, 0x78, 0x56, 0x34, 0x12); // 5: fixed32
        // Varints arrive through putLong as Long and fixed32 through putInt as Integer. Fixed
        // bytes are read low byte first, so 0x78 0x56 0x34 0x12 gives 0x12345678 and the fixed64
        // gives 0x8000000000000001.
        assertEquals(150L, m.get(1));
        assertEquals(0x8000000000000001L, m.get(2));
        assertArrayEquals("hi".getBytes(), (byte[]) m.get(3));
        // The group's inner field is parsed into its own builder and stored as a nested map
        // through putObject.
        assertEquals(Map.of(1, 5L), m.get(4));
        assertEquals(0x12345678, m.get(5));
        assertFalse(m.containsKey(0));
        // An end-group tag with no group open is the case where parseField returns false.
        assertEquals("end group", parse(0x0C).get(0));

        // An unknown wire type, an end tag for the wrong group, and input that stops inside a
        // group all throw ParseError.
        assertThrows("wire type 6", ParseError.class, () -> parse(0x0E));
        assertThrows("group 4 closed as 5", ParseError.class, () -> parse(0x23, 0x08, 0x05, 0x2C));
        assertThrows("group never closed", ParseError.class, () -> parse(0x23, 0x08, 0x05));
    }
}
