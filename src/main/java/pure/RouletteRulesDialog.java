/*
 * Builds its view with RateAppDialog.panel: the rules text above an OK button whose click only
 * dismisses the dialog.
 */
package pure;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.humphleo.pure.browser2.R;

/** The roulette's rules, shown as a dialog with one button that closes it. */
public class RouletteRulesDialog extends BaseFragment<MainController> {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return RateAppDialog.panel(getContext(), R.string.home_roulette_rules, android.R.string.ok, v -> dismiss());
    }
}
