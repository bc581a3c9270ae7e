// Stand-in for the player engine's TrackSelectionArray (not served): the chosen track of each
// renderer; the stand-in engine does not choose tracks, so it never reports one.
package pure;

/**
 * Empty here, holding no selections, unlike the real array.
 */
public final class TrackSelectionArray {
}
