/*
 * Predicate interface: apply returns whether the given input passes.
 */
package pure;

public interface Filter<T> {

    boolean apply(T input);
}
