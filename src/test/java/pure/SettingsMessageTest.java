/*
 * Checks SettingsMessage end to end. parseFrom must keep every field it reads as unknown fields,
 * giving back the exact input bytes, while getOptions falls back to the shared default Options.
 * dispatch must answer each ProtoMessage.Mode with the default instance, a working parser, the
 * flag value 1 or a new builder. Three inputs that are not well formed must throw ParseError. The
 * second test pins the mode-to-case order that the three lookup tables share.
 */
package pure;

import static org.junit.Assert.*;

import org.junit.Test;

public class SettingsMessageTest {
    /**
     * Each int becomes one byte, and the ByteInput covers all of them from offset 0.
     */
    static ByteInput input(int... values) { return new ByteInput(ByteSource.bytes(values), 0, values.length); }

    @Test
    public void parsesBuildsAndDispatches() {
        // Field 1 varint, field 2 group with field 1 inside, field 3 bytes.
        ByteInput bytes = input(0x08, 0x96, 0x01, 0x13, 0x08, 0x01, 0x14, 0x1A, 0x01, 0x41);
        // Tag 0x08 is field 1 as a varint, and 0x96 0x01 reads as 150. 0x13 and 0x14 open and
        // close group 2, and 0x1A is field 3 with one length byte followed by 0x41.
        SettingsMessage message = SettingsMessage.parseFrom(bytes);
        assertNotSame(SettingsMessage.getDefaultInstance(), message);
        // No field here is declared, so the test needs all ten bytes kept in unknownFields in
        // their order.
        assertArrayEquals(bytes.toByteArray(), message.unknownFields.toByteArray());
        assertSame(Options.getDefaultInstance(), message.getOptions());

        // A new builder holds its own fresh message, not the shared default.
        SettingsMessage built = new SettingsMessage.SettingsBuilder().instance;
        assertNotSame(SettingsMessage.getDefaultInstance(), built);

        SettingsMessage d = SettingsMessage.getDefaultInstance();
        assertSame(d, d.dispatch(ProtoMessage.Mode.GET_DEFAULT_INSTANCE, null, null));
        ProtoParser<?> parser = (ProtoParser<?>) d.dispatch(ProtoMessage.Mode.GET_PARSER, null, null);
        assertArrayEquals(bytes.toByteArray(), ((SettingsMessage) parser.parseFrom(bytes)).unknownFields.toByteArray());
        assertEquals((byte) 1, d.dispatch(ProtoMessage.Mode.GET_MEMOIZED_IS_INITIALIZED, null, null));
        assertTrue(d.dispatch(ProtoMessage.Mode.NEW_BUILDER, null, null) instanceof SettingsMessage.SettingsBuilder);

        // 0x0F is field 1 with wire type 7, which no field can use.
        assertThrows("wire type 7", ParseError.class, () -> SettingsMessage.parseFrom(input(0x0F)));
        // Group 2 is opened by 0x13 and never closed by 0x14.
        assertThrows("open group", ParseError.class, () -> SettingsMessage.parseFrom(input(0x13, 0x08, 0x01)));
        // 0x96 has its continuation bit set, but no byte follows.
        assertThrows("cut varint", ParseError.class, () -> SettingsMessage.parseFrom(input(0x08, 0x96)));
    }

    @Test
    public void ordinalMapsGiveEachConstantItsCase() {
        // New instance, new builder, message info, default instance, parser, get and set the
        // is-initialized flag take cases 1 to 7; dispatch reads the same table.
        int[] cases = {6, 7, 3, 1, 2, 4, 5};
        assertArrayEquals(new int[]{1, 2, 3, 4, 5, 6, 7}, ProtoMessage.Mode.values());
        // Each table is indexed by mode position. Entry 0 holds 6, the get-flag case, and entry 3
        // holds 1, the new-instance case.
        assertArrayEquals(cases, OrdinalMap.ordinalMap);
        assertArrayEquals(cases, OrdinalMap2.ordinalMap);
        assertArrayEquals(cases, SettingsDispatchTable.methodCases);
    }
}
