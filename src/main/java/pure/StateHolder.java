/*
 * One setter that takes a numeric state.
 */
package pure;

/** Something with a numeric state that a DeferredTask resets. */
public interface StateHolder {
    void setState(int state);
}
