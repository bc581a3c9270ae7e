/*
 * Only stores code into the field that DialogEvent declares.
 */
package pure;

/** The answer of a site list request (SiteRequestTask). */
public class ConfirmDialogEvent extends DialogEvent {
    public ConfirmDialogEvent(int code) {
        this.code = code;
    }
}
