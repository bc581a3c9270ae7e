package pure;

/** Where an AbstractFieldParser writes a message's fields; CodedOutput is one. */
public interface FieldWriter {
}
