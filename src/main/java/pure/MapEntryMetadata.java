package pure;

/** Key and value description of a map field's entries; no schema of this build hands one out. */
public final class MapEntryMetadata<K, V> {
}
