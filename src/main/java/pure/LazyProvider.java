/*
 * A supplier interface whose single method returns a value on each call.
 */
package pure;

/** Supplies a value each time it is asked. */
public interface LazyProvider<T> {
    T get();
}
