/*
 * A single-step callback interface; the static handle only forwards to the given host's handle.
 */
package pure;

/** A service step that is run later, e.g. posted to a handler through HostRunnable. */
public interface ServiceHelper {
    void handle();

    static void handle(ServiceHelper host) {
        host.handle();
    }
}
