/*
 * Has a single abstract method, so a subclass implements only onAdLoaded.
 */
package pure;

/** Told when a custom-rendered ad loads. */
public abstract class AdListenerBase {
    public abstract void onAdLoaded(AdEvent ad);
}
