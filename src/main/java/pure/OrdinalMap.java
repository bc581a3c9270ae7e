/*
 * Fills a lookup table once, at class initialization, from the int constants of ProtoMessage.Mode.
 */
package pure;

/**
 * Maps each ProtoMessage.Mode value, numbered from 1 (hence the - 1), to a fixed case number from 1 to 7;
 * slots not listed stay 0.
 */
public final class OrdinalMap {
    /**
     * The array is sized by the count of Mode values, and a constant numbered n lands at index n -
     * 1. For example, a constant equal to 3 fills index 2.
     */
    public static final int[] ordinalMap = new int[ProtoMessage.Mode.values().length];

    static {
        try {
            // Catching NoSuchFieldError lets initialization go on when a constant is absent at run
            // time. That slot keeps 0, and the later assignments still run.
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
