/*
 * Receives the product the user picked on the upgrade screen.
 */
package pure;

/**
 * The host side of the upgrade screen (UpgradeDialog): it buys the product the user selected.
 */
public interface UpgradePresenter {
    void purchase(Product product);
}
