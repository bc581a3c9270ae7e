/*
 * When run, removes a site through the store and records OK or FAILED in code; a payload that is
 * not a SiteEntry throws ClassCastException.
 */
package pure;

/** Removes the SiteEntry it is submitted with from the site store. */
public class RemoveEvent extends DialogEvent {
    public final SiteCardStore store;

    public RemoveEvent(SiteCardStore store) {
        this.store = store;
    }

    /** Does the removal and keeps its code. */
    public void run(Object site) {
        code = store.remove((SiteEntry) site) ? OK : FAILED;
    }
}
