/*
 * An exception carrying only a message, for input that cannot be converted.
 */
package pure;

/** The input cannot be converted. */
public class ConversionException extends ona {
    public ConversionException(String message) {
        super(message);
    }
}
