/*
 * Calls a static no-argument method through reflection once, caches its Long result for the whole
 * class, and writes that id into options on every run. The lock uses double-checked locking, and
 * the volatile field publishes the value to other threads. A null result is not cached, so the
 * method is invoked again on the next run.
 */
package pure;

import java.lang.reflect.InvocationTargetException;

public final class CachedReflectionCall extends ReflectionCall {

    public static final Object lock = new Object();
    public static volatile Long cachedId = null;

    public CachedReflectionCall(ReflectionHost host, String className, String methodName, Signals.Options options,
            int callIndex, int signalCode) {
        super(host, className, methodName, options, callIndex, signalCode);
    }

    @Override
    public final void run() throws IllegalAccessException, InvocationTargetException {
        if (cachedId == null) {
            synchronized (lock) {
                if (cachedId == null) {
                    cachedId = (Long) method.invoke(null);
                }
            }
        }
        // Locking on options serializes this write with any other code that synchronizes on the
        // same object.
        synchronized (options) {
            options.setId(cachedId);
        }
    }
}
