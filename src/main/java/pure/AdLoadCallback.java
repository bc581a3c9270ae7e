/*
 * Callback pair for ad loading: one method receives the loaded result, the other the parameters of
 * a failed request.
 */
package pure;

import com.google.android.gms.internal.ads.zzape;

public interface AdLoadCallback {
    void onAdLoaded(zzape zzape);

    void onAdRequestFailed(AdRequestParams requestParams);
}
