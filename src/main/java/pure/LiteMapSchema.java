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
    public final MapEntryMetadata<?, ?> getMapEntryInfo(Object mapDefaultEntry) {
        throw new NoSuchMethodError();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object mergeMaps(Object destMap, Object srcMap) {
        ProtoMapField<Object, Object> dest = (ProtoMapField<Object, Object>) destMap;
        ProtoMapField<Object, Object> src = (ProtoMapField<Object, Object>) srcMap;
        // An empty source map returns dest as is. An immutable dest map is copied before
        // merging, so the original stays unchanged.
        if (!src.isEmpty()) {
            if (!dest.isMutable()) {
                dest = dest.mutableCopy();
            }
            dest.mergeFrom(src);
        }
        return dest;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final int computeSize(
        int fieldNumber, Object mapField, Object mapDefaultEntry) {
        ProtoMapField<Object, Object> map = (ProtoMapField<Object, Object>) mapField;
        // An empty map has size 0. The field number and default entry play no part.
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
