/*
 * Has only a private constructor, so no code outside can create it.
 */
package pure;

/** Marker type of LazyFieldEntry's synthetic constructor; never instantiated. */
public final class LazyFieldExtension {
    private LazyFieldExtension() {
    }
}
