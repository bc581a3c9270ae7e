/*
 * Adapts an OnCustomRenderedAdLoadedListener to AdListenerBase, wrapping each loaded AdEvent in an
 * AdEventWrapper before passing it on.
 */
package pure;

import com.google.android.gms.ads.doubleclick.OnCustomRenderedAdLoadedListener;

public final class AdLoadedAdapter extends AdListenerBase {
  public final OnCustomRenderedAdLoadedListener listener;

  public AdLoadedAdapter(OnCustomRenderedAdLoadedListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onAdLoaded(AdEvent ad) {
    this.listener.onCustomRenderedAdLoaded(new AdEventWrapper(ad));
  }
}
