package pure;

/** Load state of an interstitial ad and the listener told of its events. */
public class InterstitialAdHolder {
    public static final int STATE_FAILED = 703;
    public static final int STATE_LOADED = 704;

    public int state;
    public Listener listener;

    public interface Listener {
        void onAdLoaded(InterstitialAdHolder ad);

        void onAdFailed(InterstitialAdHolder ad, int errorCode, String message);

        void onAdShown(InterstitialAdHolder ad);

        void onAdClicked(InterstitialAdHolder ad);

        void onAdDismissed(InterstitialAdHolder ad);
    }

    public static void setLoadedState(InterstitialAdHolder holder, int state) {
        holder.state = state;
    }

    public static void setFailedState(InterstitialAdHolder holder, int state) {
        holder.state = state;
    }

    public static Listener getListener(InterstitialAdHolder holder) {
        return holder.listener;
    }
}
