/*
 * A holder for ad request option types; Options carries one id that may be null.
 */
package pure;

/** Signals gathered for an ad request. */
public final class Signals {
    public static final class Options {
        public Long id;

        public void setId(Long id) {
            this.id = id;
        }
    }
}
