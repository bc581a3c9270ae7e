package pure;

/** A checked failure of a Converter. */
public class Jta extends Exception {
}
