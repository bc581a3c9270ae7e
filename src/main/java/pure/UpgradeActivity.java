/*
 * Runs the upgrade screen. onCreate makes UpgradeDialog the content view and loads products on a
 * later main-thread turn. The shimmer runs between resume and pause, and purchase closes the
 * activity only on a paid answer.
 */
package pure;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Hosts the upgrade screen (UpgradeDialog, the registry's subscribe route): shows it, loads the
 * products from billing, and buys the one the user picks.
 */
public class UpgradeActivity extends BaseActivity<MainController> implements UpgradePresenter {
    public UpgradeDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before setContentView, because its createView supplies the content.
        dialog = new UpgradeDialog(this);
        setContentView(dialog.createView(null));
        // Billing answers on a later main-looper turn, as the store's client does.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                // Code 0 comes with the product list; any exception from the query becomes code 1
                // with no list.
                dialog.onDataLoaded(0, BillingManager.queryProducts(this));
            } catch (Exception e) {
                dialog.onDataLoaded(1, null);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        dialog.startShimmer();
    }

    @Override
    public void onPause() {
        // Stopped before super.onPause, the mirror of onResume, which starts it after
        // super.onResume.
        dialog.stopShimmer();
        super.onPause();
    }

    /** Billing answers unpaid (its stand-in), so the screen stays; a paid answer closes it. */
    @Override
    public void purchase(Product product) {
        // On a false answer the screen stays open.
        if (BillingManager.purchase(product)) finish();
    }
}
