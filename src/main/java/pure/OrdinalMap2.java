package pure;

/**
 * Same table as OrdinalMap: bCa.iNlCA values, numbered from 1, map to case numbers 1 to 7, and
 * slots not listed stay 0.
 */
public final class OrdinalMap2 {
    public static final int[] ordinalMap = new int[bCa.iNlCA.a().length];

    static {
        // The per-entry try keeps one missing constant (NoSuchFieldError) from stopping the rest
        // of the table from loading.
        try {
            ordinalMap[bCa.iNlCA.d - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[bCa.iNlCA.e - 1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[bCa.iNlCA.c - 1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[bCa.iNlCA.f - 1] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[bCa.iNlCA.g - 1] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[bCa.iNlCA.a - 1] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[bCa.iNlCA.b - 1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
