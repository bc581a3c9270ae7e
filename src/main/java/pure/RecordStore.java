/*
 * Each source's records are loaded and saved as one whole list.
 */
package pure;

import java.util.List;

/**
 * Loads and saves the records of a source (EmptyDbProvider keeps none).
 */
public interface RecordStore {
    List<DataRecord> loadEntries(RecordSource source);

    void saveEntries(RecordSource source, List<DataRecord> records);
}
