/*
 * Stateless shared provider whose create builds a new ComponentImpl from the primary and secondary
 * dependencies found in the registry.
 */
package pure;

public final class ComponentFactory implements ComponentProvider {
    public static final ComponentProvider INSTANCE = new ComponentFactory();

    @Override
    public final Object create(ComponentRegistry registry) {
        return new ComponentImpl(registry.get(PrimaryDependency.class), registry.get(SecondaryDependency.class));
    }
}
