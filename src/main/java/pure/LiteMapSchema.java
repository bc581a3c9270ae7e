package pure;

import java.util.Map;

 /**
  * MapSchema for lite map fields. Every Object argument must be a ProtoMapField, or the cast
  * throws ClassCastException.
  */
 public final class LiteMapSchema implements MapSchema {

    @Override
    public final Map<?, ?> toMap(Object obj) {
        return (ProtoMapField<?, ?>) obj;
    }

    @Override
    public final Map<?, ?> toMapView(Object obj) {
        return (ProtoMapField<?, ?>) obj;
    }

    @Override
    public final boolean isMutable(Object mapField) {
        return ((ProtoMapField<?, ?>) mapField).isMutable();
    }

    @Override
    public final Object makeImmutable(Object mapField) {
        ((ProtoMapField<?, ?>) mapField).makeImmutable();
        return mapField;
    }

    @Override
    public final Object newEmptyMap(Object mapDefaultEntry) {
        // The default entry is ignored. The shared empty field is copied, so writes to the result
        // never reach the shared instance.
        return ProtoMapField.emptyMapField().mutableCopy();
    }

    @Override
    public final MapEntryMetadata<?, ?> getMapEntryInfo(Object value) {
        throw new NoSuchMethodError();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object mergeMaps(Object virtual, Object landing) {
        ProtoMapField<Object, Object> virtualMap = (ProtoMapField<Object, Object>) virtual;
        ProtoMapField<Object, Object> landingMap = (ProtoMapField<Object, Object>) landing;
        // An empty landing map returns virtual as is. An immutable virtual map is copied before
        // merging, so the original stays unchanged.
        if (!landingMap.isEmpty()) {
            if (!virtualMap.isMutable()) {
                virtualMap = virtualMap.mutableCopy();
            }
            virtualMap.mergeFrom(landingMap);
        }
        return virtualMap;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final int computeSize(
        int index, Object virtual, Object landing) {
        ProtoMapField<Object, Object> map = (ProtoMapField<Object, Object>) virtual;
        // An empty map has size 0. The index and landing arguments play no part.
        if (map.isEmpty()) {
            return 0;
        }
        // Size computation for entries is not available in this build.
        for (Map.Entry<Object, Object> entry : map.entrySet()) {
            entry.getKey();
            entry.getValue();
            throw new NoSuchMethodError();
        }
        return 0;
    }
}
