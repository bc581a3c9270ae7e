package pure;

import android.os.Handler;
import android.os.Looper;

/** At start, refreshes the roulette and movie boxes (expired content is dropped) while the home ads are enabled. */
public class SpinnerTask implements Runnable {
    public final ModelHolder app;
    public final AdController adController;

    public SpinnerTask(ModelHolder app, AdController adController) {
        this.app = app;
        this.adController = adController;
    }

    public void execute() {
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public void run() {
        if (adController == null || !adController.getAdConfig().isEnabled()) {
            return;
        }
        Placement.ROULETTE_BOX.update(false, false);
        Placement.MOVIE_BOX.update(false, false);
    }
}
