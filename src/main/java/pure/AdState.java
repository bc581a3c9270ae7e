/*
 * Decodes stored integer status codes into states through of. Codes 1 to 3, and any other unknown
 * code, decode to FAILED.
 */
package pure;

/**
 * State of a download item. The code is the item's status as stored, and the ItemType of the
 * download store list that holds it.
 */
public enum AdState {
    WAITING(0),
    FINISHED(4),
    DOWNLOADING(5),
    PAUSED(6),
    FAILED(7);

    public final int code;

    AdState(int code) {
        this.code = code;
    }

    public static AdState of(int code) {
        for (AdState state : values()) {
            if (state.code == code) return state;
        }
        return FAILED;
    }
}
