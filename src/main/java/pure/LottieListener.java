/*
 * A callback that receives a single value of type T.
 */
package pure;

public interface LottieListener<T> {
    void onResult(T result);
}
