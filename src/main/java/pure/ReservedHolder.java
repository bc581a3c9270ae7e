/*
 * Final class with no fields, constructors or methods of its own.
 */
package pure;

public final class ReservedHolder {
}
