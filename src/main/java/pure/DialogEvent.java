/*
 * Base result carrying an integer code, which stays -1 until it is set.
 */
package pure;

/** The answer to a request, given to RequestCallback.onDialogResult: code 0 is success, 2 failure. */
public abstract class DialogEvent {
    public static final int OK = 0;
    public static final int FAILED = 2;

    public int code = -1;

    public int getCode() {
        return code;
    }
}
