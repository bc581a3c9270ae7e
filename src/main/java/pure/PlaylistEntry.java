/*
 * A mutable holder pairing one placement with two flags. Both flags start false and change only
 * through the setters or the public fields.
 */
package pure;

/** A placement box of the home grid: active once opened, preloaded when made ahead of use. */
public class PlaylistEntry {
    /**
     * The field is final, so an entry stays tied to one placement.
     */
    public final Placement placement;
    public boolean active;
    public boolean preloaded;

    public PlaylistEntry(Placement placement) {
        this.placement = placement;
    }

    public Placement getPlacement() {
        return placement;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isPreloaded() {
        return preloaded;
    }

    public void setPreloaded(boolean preloaded) {
        this.preloaded = preloaded;
    }
}
