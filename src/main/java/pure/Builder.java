/*
 * Declares one method, build, which produces a value of type T and says nothing about whether each
 * call makes a new one.
 */
package pure;

public interface Builder<T> {
    T build();
}
