/*
 * Checks that LazyFieldIterator wraps map entries whose values are LazyField, so the stored bytes
 * are parsed into a message only on the first getValue; other entries pass through unchanged. The
 * static parses counter, bumped by Text's parser, counts how many parses ran, and the test expects
 * it to start at 0.
 */
package pure;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LazyFieldTest {
    /**
     * Incremented once per call of the parser lambda from getParserForType.
     */
    static int parses;

    /** A message holding one text. */
    static final class Text implements MessageLite {
        final String text;

        Text(String text) { this.text = text; }

        public ProtoParser<Text> getParserForType() {
            // Decodes the raw bytes with the platform default charset into a new Text.
            // getSerializedSize reports the char count of the text.
            return input -> {
                parses++;
                return new Text(new String(input.toByteArray()));
            };
        }

        public MessageLite getDefaultInstance() { return this; }
        public boolean isInitialized() { return true; }
        public int getSerializedSize() { return text.length(); }
    }

    @Test
    public void iteratorParsesLazyValuesOnFirstRead() {
        Map<Integer, Object> fields = new LinkedHashMap<>();
        // The lazy field holds an empty Text as its default instance and a ByteInput over all 5
        // bytes of "hello" from offset 0.
        fields.put(1, new LazyField(new Text(""), new ByteInput("hello".getBytes(), 0, 5)));
        fields.put(2, "plain");
        Iterator<Map.Entry<Integer, Object>> it = new LazyFieldIterator<>(fields.entrySet().iterator());

        Map.Entry<Integer, Object> lazy = it.next();
        assertEquals(Integer.valueOf(1), lazy.getKey());
        // Reading the key alone triggers no parse.
        assertEquals(0, parses);
        Text value = (Text) lazy.getValue();
        assertEquals("hello", value.text);
        assertSame("parsed once", value, lazy.getValue());
        assertEquals(1, parses);

        // setValue accepts only a message and rejects a String. A message replaces the value and
        // returns the previously parsed one.
        assertThrows(IllegalArgumentException.class, () -> lazy.setValue("not a message"));
        Text replacement = new Text("bye");
        assertSame(value, lazy.setValue(replacement));
        assertSame(replacement, ((LazyFieldEntry<?>) lazy).getLazyValue().getValue());

        Map.Entry<Integer, Object> plain = it.next();
        assertFalse(plain instanceof LazyFieldEntry);
        // remove reaches the backing entry-set iterator, so the map drops key 2.
        it.remove();
        assertFalse(it.hasNext());
        assertEquals(1, fields.size());
    }
}
