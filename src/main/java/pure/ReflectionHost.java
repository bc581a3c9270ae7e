/*
 * Looks up methods by name through one class loader and returns null instead of throwing when
 * either lookup fails.
 */
package pure;

import java.lang.reflect.Method;

/** Finds the static methods that signal calls run, in the classes its loader holds. */
public class ReflectionHost {
    public final ClassLoader classLoader;

    public ReflectionHost(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    /** The public no-argument method, or null when the class or the method is not there. */
    public Method findMethod(String className, String methodName) {
        try {
            // getMethod finds public methods only, inherited ones included. Any exception other
            // than the two caught here passes to the caller.
            return classLoader.loadClass(className).getMethod(methodName);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            return null;
        }
    }
}
