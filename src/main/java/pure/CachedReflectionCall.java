package pure;

import java.lang.reflect.InvocationTargetException;

public final class CachedReflectionCall extends ReflectionCall {

    public static final Object lock = new Object();
    public static volatile Long cachedId = null;

    public CachedReflectionCall(ReflectionHost host, String str, String str2, Signals.Options options, int i, int i2) {
        super(host, str, str2, options, i, i2);
    }

    @Override
    public final void run() throws IllegalAccessException, InvocationTargetException {
        // Double-checked lock: the static method runs once per process and all instances share its
        // result. volatile makes the value visible across threads. A null result is retried on the
        // next run.
        if (cachedId == null) {
            synchronized (lock) {
                if (cachedId == null) {
                    cachedId = (Long) method.invoke(null);
                }
            }
        }
        // options is locked while its id is set.
        synchronized (options) {
            options.setId(cachedId);
        }
    }
}
