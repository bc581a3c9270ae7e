/*
 * Lists the seven states a download event can report, from QUEUED to DELETED.
 */
package pure;

/** Where a download request stands, as reported with each download event. */
public enum RequestState {
    QUEUED, RUNNING, PAUSED, COMPLETED, FAILED, CANCELLED, DELETED
}
