/*
 * Something that can build a ValueAnimation from its keyframes.
 */
package pure;

/** A property given by keyframes of K, animated as values of A. */
public interface KeyframedValue<K, A> {
    ValueAnimation<K, A> createAnimation();
}
