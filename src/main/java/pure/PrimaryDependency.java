/*
 * An empty marker interface with no methods.
 */
package pure;

public interface PrimaryDependency {
}
