package pure;

/** Where an AbstractFieldParser writes a message's fields. */
public interface FieldWriter {
}
