/*
 * Publisher of CompletionCallback subscriptions whose broadcast passes dispatch a call to
 * onComplete while holding this object's lock.
 */
package pure;

import java.util.Set;

public final class BroadcastSubscribers extends Publisher<CompletionCallback> {
    public BroadcastSubscribers(final Set<Subscription<CompletionCallback>> subscriptions) {
        super(subscriptions);
    }

    public final synchronized void broadcast() {
        dispatch(CompletionCallback::onComplete);
    }
}
