/*
 * Loads an animation asset by name into a LottieAnimationView and starts it.
 */
package pure;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

/** Plays the app's animations, kept in assets as NAME.json. */
public final class LottieUtils {
    private LottieUtils() {
    }

    /**
     * Loads and starts the animation. With loop, a view that would play once repeats without end;
     * a repeat count the caller set stays.
     */
    public static void playAnimation(LottieAnimationView view, String name, boolean loop) {
        view.setAnimation(name + ".json");
        // Only a count of 0 is replaced, so a count of 3 set earlier stays 3 even when loop is
        // true.
        if (loop && view.getRepeatCount() == 0) {
            view.setRepeatCount(LottieDrawable.INFINITE);
        }
        view.playAnimation();
    }
}
