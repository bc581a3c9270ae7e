package pure;

/**
 * Marks a record kept by a RecordStore.
 */
public interface DataRecord {
}
