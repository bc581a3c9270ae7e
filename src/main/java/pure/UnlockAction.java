/*
 * Completes a website unlock: when the task holds a SiteResult and its placement was shown, the
 * site's URL goes to the app as an R.id.lb message.
 */
package pure;

import android.app.Activity;

import com.humphleo.pure.browser2.R;

/** The task of UNLOCK_WEBSITE: once its reward was shown, the site it loaded is opened. */
public class UnlockAction extends BaseTask {
    public UnlockAction(ModelHolder app, Placement placement) {
        super(app, placement);
    }

    public void unlock(Activity activity) {
        if (result instanceof SiteResult && placement.isShown()) {
            ((ModelHolder) activity.getApplicationContext()).postMessage(R.id.lb, ((SiteResult) result).getUrl());
            // The task is cleared only after posting; with no SiteResult, or with the placement
            // not shown, it is left as it was.
            clear();
        }
    }
}
