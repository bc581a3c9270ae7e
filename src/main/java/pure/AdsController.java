/*
 * prepare loads the SPLASH placement only when it is not ready, so repeated calls don't reload an
 * ad that has already loaded.
 */
package pure;

/** The full-screen app-open ad (SPLASH): loaded ahead, and dismissed once the launch is over. */
public class AdsController {
    public void prepare() {
        if (!Placement.SPLASH.isReady()) {
            Placement.SPLASH.load();
        }
    }

    /** Closes the ad if showing and cancels a show still waiting for it to load. */
    public void dismiss() {
        Placement.SPLASH.release();
    }
}
