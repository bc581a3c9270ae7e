/*
 * An empty interface with no methods, which serves only as a type.
 */
package pure;

public interface SecondaryDependency {
}
