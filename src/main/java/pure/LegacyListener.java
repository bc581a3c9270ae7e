/*
 * Deprecated interface that adds no members of its own to Wt.
 */
package pure;

@Deprecated
public interface LegacyListener extends Wt {
}
