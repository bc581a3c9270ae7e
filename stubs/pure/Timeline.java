// Stand-in for the player engine's Timeline (not served): the windows and periods of what is
// playing; the stand-in engine plays one window and never reports a timeline.
package pure;

/**
 * Empty here, with no windows or periods, unlike the real abstract class.
 */
public final class Timeline {
}
