/*
 * Timeout that forwards its deadline and timeout calls to a delegate Timeout, which can be swapped
 * at runtime through setDelegate.
 */
package pure;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okio.Timeout;

/**
 * A {@link Timeout} which forwards calls to another.
 */
public class ForwardingTimeout extends Timeout {
    public Timeout delegate;

    public ForwardingTimeout(Timeout delegate) {
        // Null is rejected here and in setDelegate, so these two paths cannot leave the forwarding
        // methods without a delegate.
        if (delegate == null) throw new IllegalArgumentException("delegate == null");
        this.delegate = delegate;
    }

    public final ForwardingTimeout setDelegate(Timeout delegate) {
        if (delegate == null) throw new IllegalArgumentException("delegate == null");
        // Returns this wrapper, not the delegate, so construction and replacement can be chained.
        this.delegate = delegate;
        return this;
    }

    /**
     * Returns the delegate {@code Timeout} that all methods are forwarded to.
     */
    public final Timeout getDelegate() {
        return delegate;
    }

    @Override
    public Timeout timeout(long timeout, TimeUnit unit) {
        // Returns the delegate's own result rather than this wrapper, so calls chained on the
        // returned value go straight to the delegate and bypass any overrides in a subclass.
        return delegate.timeout(timeout, unit);
    }

    @Override
    public Timeout deadlineNanoTime(long deadlineNanoTime) {
        return delegate.deadlineNanoTime(deadlineNanoTime);
    }

    @Override
    public long deadlineNanoTime() {
        return delegate.deadlineNanoTime();
    }

    @Override
    public boolean hasDeadline() {
        return delegate.hasDeadline();
    }

    @Override
    public void throwIfReached() throws IOException {
        delegate.throwIfReached();
    }

    @Override
    public Timeout clearDeadline() {
        return delegate.clearDeadline();
    }

    @Override
    public Timeout clearTimeout() {
        return delegate.clearTimeout();
    }
}
