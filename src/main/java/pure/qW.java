package pure;

/** A checked failure of a Converter. */
public class qW extends Exception {
}
