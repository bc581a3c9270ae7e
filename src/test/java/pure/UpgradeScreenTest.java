/*
 * Opens UpgradeActivity and checks its dialog shows three plans: monthly, three months with an old
 * price and a discount tag, and yearly. The three-month plan is preselected, and tapping the first
 * plan selects it. A purchase makes the app premium and finishes the activity only while
 * BillingManager answers paid. The second test shows that an empty product list gives a
 * load-failure toast and hides the plan rows, and that close still finishes.
 */
package pure;

import android.view.View;

import com.humphleo.pure.browser2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.*;

/** The VIP upgrade screen (UpgradeActivity, UpgradeDialog) on the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeScreenTest {
    @Test
    public void showsThreeProductsWithP3mPreselectedAndPurchaseStaysUnpaid() throws Exception {
        MainController app = AppMessagesTest.started();
        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        UpgradeDialog dialog = activity.dialog;
        assertEquals(View.VISIBLE, dialog.payItem3.getVisibility());
        assertEquals("Monthly US$4.99", dialog.title1.getText() + " " + dialog.desc1.getText());
        assertEquals(View.GONE, dialog.oldPrice1.getVisibility());
        // The strings agree: 7.19 is 60% of 11.99 (7.194 rounded), which is the 40% off.
        assertEquals("3 months US$7.19 US$11.99 (40% OFF)", dialog.title2.getText() + " " + dialog.desc2.getText()
                + " " + dialog.oldPrice2.getText() + " " + dialog.offTitle2.getText());
        assertEquals("Yearly US$29.99", dialog.title3.getText() + " " + dialog.desc3.getText());
        assertEquals(View.VISIBLE, dialog.popularTag2.getVisibility());
        assertEquals(View.GONE, dialog.contentFast.getVisibility());
        assertEquals(activity.getString(R.string.vip_policy_organic), dialog.privacyDesc.getText().toString());
        // Periods are ISO 8601 durations: P3M is three months and P1M is one month.
        assertEquals("P3M", dialog.selectedProduct.getPeriod());
        dialog.payItem1.performClick();
        assertEquals("P1M", dialog.selectedProduct.getPeriod());
        // While billing does not answer paid, a purchase leaves the app free and the screen open.
        activity.findViewById(ResourceIds.upgrade_btn).performClick();
        assertFalse(app.isPremium());
        assertFalse(activity.isFinishing());
        // The paid answer is static, so finally resets it even if the click throws, keeping it
        // from reaching later tests.
        BillingManager.setAnswerPaid(true);
        try {
            activity.findViewById(ResourceIds.upgrade_btn).performClick();
        } finally {
            BillingManager.setAnswerPaid(false);
        }
        assertTrue(app.isPremium());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyProductListShowsLoadFailureAndCloseFinishes() throws Exception {
        AppMessagesTest.started();
        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        // A second dialog is built by hand so it can be given an empty list; createView runs first
        // so its plan views exist.
        UpgradeDialog empty = new UpgradeDialog(activity);
        empty.createView(null);
        empty.onDataLoaded(0, new ArrayList<Product>());
        assertEquals(activity.getString(R.string.load_sub_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, empty.payItem1.getVisibility());
        // The close button sits in the activity's own view and finishes it whatever the dialog's
        // data.
        activity.findViewById(ResourceIds.title_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
