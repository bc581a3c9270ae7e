/*
 * Implementations pull the components they need from the registry passed in.
 */
package pure;

/** Builds a component from the ones the registry holds. */
public interface ComponentProvider {
    Object create(ComponentRegistry registry);
}
