/*
 * A Callable whose call asks the host for a public no-argument method by class and method name and
 * stores it in method. It calls the subclass's run only when that lookup succeeds, and run uses
 * method and writes into options.
 */
package pure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

/** Looks up one static method through the host and lets the subclass put its result into the options. */
public abstract class ReflectionCall implements Callable<Void> {
    public final ReflectionHost host;
    public final String className;
    public final String methodName;
    public final Signals.Options options;
    public Method method;

    public ReflectionCall(ReflectionHost host, String className, String methodName, Signals.Options options,
            int callIndex, int signalCode) {
        this.host = host;
        this.className = className;
        this.methodName = methodName;
        this.options = options;
    }

    public abstract void run() throws IllegalAccessException, InvocationTargetException;

    /** Skips the call when the method is not found. */
    @Override
    public Void call() throws Exception {
        // The method is looked up again on every call. A missing class or method leaves method
        // null, run is skipped, and call returns null.
        method = host.findMethod(className, methodName);
        if (method != null) {
            run();
        }
        return null;
    }
}
