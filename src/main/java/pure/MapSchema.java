/*
 * Declares the work a schema does on the untyped objects behind map fields: reading them as a Map,
 * making them mutable or immutable, creating, merging and sizing them.
 */
package pure;

import java.util.Map;

/** How a message schema handles the objects that back its map fields. */
public interface MapSchema {
    Map<?, ?> toMap(Object mapField);

    Map<?, ?> toMapView(Object mapField);

    boolean isMutable(Object mapField);

    Object makeImmutable(Object mapField);

    Object newEmptyMap(Object mapDefaultEntry);

    MapEntryMetadata<?, ?> getMapEntryInfo(Object mapDefaultEntry);

    Object mergeMaps(Object destMap, Object srcMap);

    int computeSize(int fieldNumber, Object mapField, Object mapDefaultEntry);
}
