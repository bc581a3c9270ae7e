/*
 * Carries a launch counter with a single public mutable field.
 */
package pure;

/** What the app knows about this launch: how many launches there have been, this one included. */
public class LaunchInfo {
    public int launchCount;
}
