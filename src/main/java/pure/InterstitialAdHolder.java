/*
 * A plain holder with a mutable state int and an optional listener; the static helpers read and
 * write these fields.
 */
package pure;

/** Load state of an interstitial ad (704 loaded, 703 failed) and the listener told of its events. */
public class InterstitialAdHolder {
    public int state;
    public Listener listener;

    public interface Listener {
        void onAdLoaded(InterstitialAdHolder ad);

        void onAdFailed(InterstitialAdHolder ad, int errorCode, String message);

        void onAdShown(InterstitialAdHolder ad);

        void onAdClicked(InterstitialAdHolder ad);

        void onAdDismissed(InterstitialAdHolder ad);
    }

    /**
     * Both setters only store the code the caller passes; neither checks it against 704 or 703.
     */
    public static void setLoadedState(InterstitialAdHolder holder, int state) {
        holder.state = state;
    }

    public static void setFailedState(InterstitialAdHolder holder, int state) {
        holder.state = state;
    }

    /**
     * Returns the field as stored, which may be null.
     */
    public static Listener getListener(InterstitialAdHolder holder) {
        return holder.listener;
    }
}
