/*
 * Exercises LiteMapSchema over ProtoMapField. New maps start mutable, and makeImmutable freezes a
 * map in place and returns the same object. mergeMaps copies the first map when it is frozen and
 * merges into it when it is mutable, with the second map's values winning on duplicate keys.
 */
package pure;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.Map;

public class LiteMapSchemaTest {
    @Test
    @SuppressWarnings("unchecked")
    public void mergesMapsWithoutTouchingImmutableOnes() {
        LiteMapSchema schema = new LiteMapSchema();
        ProtoMapField<String, Integer> mine = (ProtoMapField<String, Integer>) schema.newEmptyMap(null);
        assertTrue(schema.isMutable(mine));
        mine.put("a", 1);
        // The shared map from emptyMapField is immutable, which is why other is built with
        // mutableCopy.
        assertThrows(UnsupportedOperationException.class, () -> ProtoMapField.<String, Integer>emptyMapField().put("x", 0));
        assertSame(mine, schema.makeImmutable(mine));
        assertFalse(schema.isMutable(mine));
        assertThrows(UnsupportedOperationException.class, () -> mine.put("b", 2));

        ProtoMapField<String, Integer> other = ProtoMapField.<String, Integer>emptyMapField().mutableCopy();
        other.put("a", 5);
        other.put("b", 2);
        // mine is frozen, so the result is a new mutable map: key a changes from 1 to 5 from
        // other, and b=2 is added.
        Map<String, Integer> merged = (Map<String, Integer>) schema.mergeMaps(mine, other);
        assertNotSame(mine, merged);
        assertEquals(Map.of("a", 5, "b", 2), merged);
        assertEquals("immutable original unchanged", Map.of("a", 1), mine);
        assertTrue(((ProtoMapField<String, Integer>) merged).isMutable());

        // Merging in an empty map returns the first map itself, even a frozen one.
        assertSame("empty landing map returns the first", mine, schema.mergeMaps(mine, schema.newEmptyMap(null)));
        // merged is mutable, so mine's a=1 overwrites the 5 in place and the same object comes
        // back.
        assertSame("mutable maps merge in place", merged, schema.mergeMaps(merged, mine));
        assertEquals(Map.of("a", 1, "b", 2), merged);
    }
}
