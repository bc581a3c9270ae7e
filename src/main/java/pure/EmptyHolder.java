/*
 * Final class with no fields or methods; it carries no state.
 */
package pure;

public final class EmptyHolder {
}
