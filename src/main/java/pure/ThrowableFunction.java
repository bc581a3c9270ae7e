/*
 * A single method that maps a Throwable to a value and may throw the four listed checked
 * exceptions.
 */
package pure;

import org.json.JSONException;

/** Turns a failure into a value. */
public interface ThrowableFunction<T> {
    T apply(Throwable t) throws JSONException, ValidationException, ConversionException, ProcessingException;
}
