/*
 * Stamped with the wall-clock time of its construction.
 */
package pure;

/** What a placement's task loaded; subclasses carry the content. */
public class TaskResult {
    public final long time = System.currentTimeMillis();
}
