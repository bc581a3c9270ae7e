/*
 * Listener that, when an animation ends, sets its owner animator to the fixed value given at
 * construction.
 */
package pure;

public class FloatCallbackListener implements FloatAnimator.Listener {
  public final FloatAnimator owner;
  public final float value;

  public FloatCallbackListener(FloatAnimator owner, float value) {
    this.owner = owner;
    this.value = value;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    this.owner.setValue(this.value);
  }
}
