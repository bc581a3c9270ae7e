package pure;

/** A checked failure of a Converter. */
public class Vta extends Exception {
    public Vta(String message) {
        super(message);
    }
}
