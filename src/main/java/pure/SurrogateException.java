/*
 * An IllegalArgumentException whose message holds the index and the text length, for example
 * "Unpaired surrogate at index 3 of 10".
 */
package pure;

/** A high surrogate without its low surrogate, or a low one alone, in text being encoded. */
public class SurrogateException extends IllegalArgumentException {
    public SurrogateException(int index, int length) {
        super("Unpaired surrogate at index " + index + " of " + length);
    }
}
