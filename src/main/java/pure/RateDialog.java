/*
 * Each time its view is made, marks the rating request as shown, then builds RateAppDialog's view.
 */
package pure;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** The rating request of the browser: once shown, the browser does not ask again. */
public class RateDialog extends RateAppDialog {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before the user answers, so cancelling still counts as asked.
        Preferences.getInstance().putBoolean("MAIN_UI_RATE_REQUEST_ALIVE", true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
