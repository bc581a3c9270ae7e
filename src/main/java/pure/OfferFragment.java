/*
 * Shows the premium offer as a fragment over home and answers the billing messages its buttons
 * send. Start marks the offer as shown, opens the subscribe screen and closes the fragment. Close
 * closes it, and privacy sends R.id.k4. Each handled message gets arg1 set to R.id.ku, so it goes
 * no further.
 */
package pure;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.humphleo.pure.browser2.R;

/**
 * The premium offer laid over home (VipUpgradePresenter, layout offer_layout). Its taps come back
 * as billing messages: start opens the upgrade screen and marks the offer (R.id.e_) so it is not
 * offered again, close closes it, the policy links open the policy page; back closes it.
 */
public class OfferFragment extends BaseFragment<MainController> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new VipUpgradePresenter(getActivity()).createView(container);
        // A clickable root consumes touches, so taps do not reach the screen underneath.
        view.setClickable(true);
        return view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == ResourceIds.msg_billing_enter_subscribe) {
            // The offer is marked before the launch, so it counts as shown even if the upgrade
            // screen is left at once.
            ShownTracker.mark(R.id.e_);
            ActivityLauncher.start(client, new Intent(client, ActivityRegistry.subscribeActivity()));
            getFragmentManager().popBack();
        } else if (msg.what == ResourceIds.msg_billing_guide_close) {
            getFragmentManager().popBack();
        } else if (msg.what == ResourceIds.msg_billing_open_privacy) {
            client.sendMessage(R.id.k4);
        } else {
            // Other messages return with arg1 unchanged, so they keep moving to the other screens.
            return;
        }
        // R.id.ku in arg1 tells ModelHolder.dispatch and MessageBus.route to stop delivering this
        // message.
        msg.arg1 = R.id.ku;
    }
}
