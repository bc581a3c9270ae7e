/*
 * A RecordStore that stores nothing: loadEntries returns an empty list for any source, and
 * saveEntries discards what it is given.
 */
package pure;

import java.util.Collections;
import java.util.List;

public final class EmptyDbProvider implements RecordStore {
    @Override
    public List<DataRecord> loadEntries(RecordSource navigation) {
        return Collections.emptyList();
    }

    @Override
    public void saveEntries(RecordSource navigation, List<DataRecord> navigationDb) {

    }
}
