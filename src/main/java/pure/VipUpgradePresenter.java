/*
 * Presenter for an upgrade offer screen that inflates offer_layout, fills its text views from
 * string resources, and forwards button taps to BillingManager as message ids. onViewReady must
 * run after the layout exists, because every lookup goes through findViewById. Which benefit rows
 * show depends on whether BillingManager reports premium as available when the view becomes ready.
 */
package pure;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.humphleo.pure.browser2.R;

public class VipUpgradePresenter extends BasePresenter<ViewContract, ModelHolder> implements 
        View.OnClickListener {
    public VipUpgradePresenter(BaseActivity aViewHost) {
        super(aViewHost);
    }

    @Override
    public int getLayoutId() {
        return R.layout.offer_layout;
    }

    @Override
    public void onViewReady(View aView) {
        ((TextView) findViewById(ResourceIds.offer_text1)).setText(getString(ResourceIds2.vip_guide));
        ((TextView) findViewById(ResourceIds.offer_tip)).setText(getString(ResourceIds2.vip_guide_tips));
        ((TextView) findViewById(ResourceIds.offer_tip_desc)).setText(Html.fromHtml("<u>" + 
                getString(ResourceIds2.vip_privacy_policy) + "</u>"));
        ((TextView) findViewById(ResourceIds.start_btn)).setText(getString(ResourceIds2.upgrade_start));

        ((TextView) findViewById(ResourceIds.content_no_ads)).setText(getString(ResourceIds2.upgrade_desc_1));
        ((TextView) findViewById(ResourceIds.content_unlock_video)).setText(getString(ResourceIds2.upgrade_desc_5));
        ((TextView) findViewById(ResourceIds.content_fast)).setText(getString(ResourceIds2.upgrade_desc_2));
        ((TextView) findViewById(ResourceIds.content_download)).setText(getString(ResourceIds2.upgrade_desc_3));

        // This presenter handles all four clicks and tells them apart by view id in onClick.
        this.findViewById(ResourceIds.start_btn).setOnClickListener(this);
        this.findViewById(ResourceIds.title_close).setOnClickListener(this);
        this.findViewById(ResourceIds.offer_tip).setOnClickListener(this);
        this.findViewById(ResourceIds.offer_tip_desc).setOnClickListener(this);
        
        // Availability is checked only here in onViewReady, so the rows reflect its value at that
        // moment.
        if (BillingManager.isPremiumAvailable()) {
            this.findViewById(ResourceIds.content_unlock_video).setVisibility(View.VISIBLE);
            this.findViewById(ResourceIds.content_fast).setVisibility(View.VISIBLE);
            this.findViewById(ResourceIds.content_download).setVisibility(View.VISIBLE);
            this.findViewById(ResourceIds.content_no_ads).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps each hidden row's space, so the layout does not
            // shift; the no-ads row stays visible in both branches.
            this.findViewById(ResourceIds.content_unlock_video).setVisibility(View.INVISIBLE);
            this.findViewById(ResourceIds.content_fast).setVisibility(View.INVISIBLE);
            this.findViewById(ResourceIds.content_download).setVisibility(View.INVISIBLE);
            this.findViewById(ResourceIds.content_no_ads).setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View aView) {
        int vid = aView.getId();
        // Ids that match none of these branches are ignored, and both the tip and its underlined
        // description send the same privacy message.
        if (vid == ResourceIds.title_close) {
            BillingManager.sendMessage(ResourceIds.msg_billing_guide_close);
        } else if (vid == ResourceIds.start_btn) {
            BillingManager.sendMessage(ResourceIds.msg_billing_enter_subscribe);
        } else if (vid == ResourceIds.offer_tip || vid == ResourceIds.offer_tip_desc) {
            BillingManager.sendMessage(ResourceIds.msg_billing_open_privacy);
        }
    }
}
