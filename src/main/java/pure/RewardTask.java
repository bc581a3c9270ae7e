/*
 * execute posts this task to the main looper, so run checks the ad config there later. With no
 * controller or with ads disabled nothing loads; otherwise the two placements load in order.
 */
package pure;

import android.os.Handler;
import android.os.Looper;

/** At start, loads the rewarded placements ahead while the home ads are enabled. */
public class RewardTask implements Runnable {
    public final AdController adController;

    public RewardTask(ModelHolder app, AdController adController) {
        this.adController = adController;
    }

    public void execute() {
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public void run() {
        if (adController != null && adController.getAdConfig().isEnabled()) load();
    }

    public void load() {
        Placement.SPINNING_REWARD.load();
        Placement.UNLOCK_WEBSITE.load();
    }
}
