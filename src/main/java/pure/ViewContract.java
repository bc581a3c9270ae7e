package pure;

/**
 * The host side of the offer screen (VipUpgradePresenter): it only shows the offer, whose taps
 * go to the app as billing messages.
 */
public interface ViewContract {
}
