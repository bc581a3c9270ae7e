/*
 * A checked exception that carries only a message.
 */
package pure;

/** A checked failure of a Converter. */
public class Pka extends Exception {
    public Pka(String message) {
        super(message);
    }
}
