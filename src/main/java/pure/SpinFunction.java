/*
 * Wraps one Placement: hasAd asks whether its ad is ready, showAd shows it, and canSpin reports
 * whether the placement's switch is on.
 */
package pure;

/** The spinning reward: its ad when one is ready, else the spin screen while switched on. */
public class SpinFunction {
    private final Placement placement;

    public SpinFunction(Placement placement) {
        this.placement = placement;
    }

    public boolean hasAd() {
        return placement.isReady();
    }

    public void showAd() {
        placement.show();
    }

    public boolean canSpin() {
        return placement.isSwitchOn();
    }
}
