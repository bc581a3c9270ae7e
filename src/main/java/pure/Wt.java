package pure;

/** The listener interface LegacyListener extends; it declares no members. */
public interface Wt {
}
