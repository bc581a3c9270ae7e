package pure;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.humphleo.pure.browser2.R;

/**
 * The premium offer laid over home. Taking it opens the upgrade screen and marks the offer
 * (R.id.e_) so it is not offered again; back closes it.
 */
public class OfferFragment extends BaseFragment<MainController> {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = RateAppDialog.panel(getContext(), R.string.home_offer, R.string.home_upgrade, v -> {
            ShownTracker.mark(R.id.e_);
            ActivityLauncher.start(v.getContext(), new Intent(v.getContext(), ActivityRegistry.subscribeActivity()));
            getFragmentManager().popBack();
        });
        view.setBackgroundResource(R.color.home_background);
        view.setClickable(true);
        return view;
    }
}
