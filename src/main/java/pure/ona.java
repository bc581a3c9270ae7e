/*
 * A checked exception whose only state is the message given to Exception.
 */
package pure;

/** A checked failure of a Converter. */
public class ona extends Exception {
    public ona(String message) {
        super(message);
    }
}
