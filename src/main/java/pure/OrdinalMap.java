package pure;

/**
 * Maps each bCa.iNlCA value, numbered from 1 (hence the - 1), to a fixed case number from 1 to 7;
 * slots not listed stay 0.
 */
public final class OrdinalMap {
    public static final int[] ordinalMap = new int[bCa.iNlCA.a().length];

    static {
        // Each entry has its own try, so a missing constant (NoSuchFieldError) leaves only that
        // slot at 0 and the rest still load.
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
