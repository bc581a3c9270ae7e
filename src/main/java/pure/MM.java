package pure;

/** A checked failure of a Converter. */
public class MM extends Exception {
}
