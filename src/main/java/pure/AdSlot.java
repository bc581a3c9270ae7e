/*
 * Pairs a Placement with a pending flag. Turning pending on starts a load with the arguments false
 * and true, while turning it off only clears the flag.
 */
package pure;

/** An ad asked for by a screen: while pending, the placement is shown as soon as it has loaded. */
public class AdSlot {
    public final Placement placement;
    public boolean pending;

    public AdSlot(Placement placement) {
        this.placement = placement;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
        if (pending) {
            placement.load(false, true);
        }
    }
}
