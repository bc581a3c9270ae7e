// Stand-in for the player engine's PlaybackParameters (not served): speed and pitch; the
// stand-in engine plays at normal speed only, so it never reports a change.
package pure;

/**
 * Empty here, with no speed or pitch, unlike the real class.
 */
public final class PlaybackParameters {
}
