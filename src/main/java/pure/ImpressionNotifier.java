/*
 * Publisher that notifies impression listeners at most once. fireImpression is synchronized and
 * checks a flag, so repeated or concurrent calls dispatch onAdImpression only the first time.
 */
package pure;

import java.util.Set;

public final class ImpressionNotifier extends Publisher<ImpressionListener> {
    public boolean impressionRecorded = false;

    public ImpressionNotifier(Set<Subscription<ImpressionListener>> set) {
        super(set);
    }

    public final synchronized void fireImpression() {
        if (!this.impressionRecorded) {
            dispatch(ImpressionListener::onAdImpression);
            this.impressionRecorded = true;
        }
    }
}
