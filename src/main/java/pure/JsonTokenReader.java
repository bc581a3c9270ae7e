/*
 * Wraps android.util.JsonReader for the animation parsers. Every call goes through read, which
 * rethrows any IOException, including malformed JSON, as UncheckedIOException. selectName and
 * skipName share pendingName, so they must be used as a pair.
 */
package pure;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.Arrays;

/**
 * JSON reading for the animation parsers, over android.util.JsonReader. selectName reads the next
 * name and returns its index in the options; a name not among them stays pending (-1) until
 * skipName drops it, so the caller then skips its value. Read errors are unchecked.
 */
public class JsonTokenReader {
    /**
     * Holds the candidate names in order; selectName returns a name's position in this array.
     */
    public static final class Options {
        public final String[] names;

        private Options(String[] names) {
            this.names = names;
        }

        public static Options of(String... names) {
            return new Options(names);
        }
    }

    private interface Read<T> {
        T run() throws IOException;
    }

    private final JsonReader reader;
    /**
     * A name already read by selectName but not matched; non-null means the reader is on that
     * name's value.
     */
    private String pendingName;

    public JsonTokenReader(Reader in) {
        reader = new JsonReader(in);
    }

    private static <T> T read(Read<T> read) {
        try {
            return read.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int selectName(Options options) {
        String name = read(reader::nextName);
        // Lookup is linear with equals: with options ("a", "b"), the name "b" returns 1 and "c"
        // returns -1.
        int index = Arrays.asList(options.names).indexOf(name);
        pendingName = index < 0 ? name : null;
        return index;
    }

    public void skipName() {
        // With no pending name, skipName reads and discards the next name itself, so it also works
        // without a prior selectName.
        if (pendingName == null) {
            read(reader::nextName);
        }
        pendingName = null;
    }

    public boolean hasNext() {
        return read(reader::hasNext);
    }

    public JsonToken peek() {
        return read(reader::peek);
    }

    public void beginObject() {
        read(() -> { reader.beginObject(); return null; });
    }

    public void endObject() {
        read(() -> { reader.endObject(); return null; });
    }

    public void beginArray() {
        read(() -> { reader.beginArray(); return null; });
    }

    public void endArray() {
        read(() -> { reader.endArray(); return null; });
    }

    public String nextString() {
        return read(reader::nextString);
    }

    /** Also takes 0 and 1, which animation files use for false and true. */
    public boolean nextBoolean() {
        // Any non-zero number is true, so 2 reads as true; a non-integer number such as 1.5 fails
        // in nextInt.
        return peek() == JsonToken.NUMBER ? nextInt() != 0 : read(reader::nextBoolean);
    }

    public int nextInt() {
        return read(reader::nextInt);
    }

    public double nextDouble() {
        return read(reader::nextDouble);
    }

    public void skipValue() {
        read(() -> { reader.skipValue(); return null; });
    }
}
