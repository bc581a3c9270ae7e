/*
 * Both dependencies are fixed at construction and exposed as final fields, and nulls are not
 * rejected.
 */
package pure;

/** A component over its two dependencies. */
public final class ComponentImpl {
    public final PrimaryDependency primary;
    public final SecondaryDependency secondary;

    public ComponentImpl(PrimaryDependency primary, SecondaryDependency secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
