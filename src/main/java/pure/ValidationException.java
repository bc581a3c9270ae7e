/*
 * A Vta thrown with a message when input fails validation.
 */
package pure;

/** The input is not valid. */
public class ValidationException extends Vta {
    public ValidationException(String message) {
        super(message);
    }
}
