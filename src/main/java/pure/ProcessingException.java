/*
 * Reports a failed processing step, passing its message up to Pka.
 */
package pure;

/** Processing the input failed. */
public class ProcessingException extends Pka {
    public ProcessingException(String message) {
        super(message);
    }
}
