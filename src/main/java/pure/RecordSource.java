package pure;

/**
 * Marks what owns a list of records in a RecordStore.
 */
public interface RecordSource {
}
