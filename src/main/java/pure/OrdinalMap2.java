/*
 * Builds its own copy of the table in a static initializer, separate from OrdinalMap's array.
 */
package pure;

/**
 * Same table as OrdinalMap: ProtoMessage.Mode values, numbered from 1, map to case numbers 1 to 7, and
 * slots not listed stay 0.
 */
public final class OrdinalMap2 {
    /**
     * To get a slot, each constant must lie between 1 and the number of Mode values, since its
     * index is the constant minus 1.
     */
    public static final int[] ordinalMap = new int[ProtoMessage.Mode.values().length];

    static {
        try {
            // Each assignment has its own try block, so a missing constant skips only its own
            // slot. That slot stays 0, and the later slots are still filled.
            ordinalMap[ProtoMessage.Mode.NEW_MUTABLE_INSTANCE - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[ProtoMessage.Mode.NEW_BUILDER - 1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[ProtoMessage.Mode.BUILD_MESSAGE_INFO - 1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[ProtoMessage.Mode.GET_DEFAULT_INSTANCE - 1] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[ProtoMessage.Mode.GET_PARSER - 1] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[ProtoMessage.Mode.GET_MEMOIZED_IS_INITIALIZED - 1] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[ProtoMessage.Mode.SET_MEMOIZED_IS_INITIALIZED - 1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
