/*
 * Single-method interface that maps one input of type F to a result of type T.
 */
package pure;

public interface FilterFunction<F, T> {
    T apply(F input);
}
