/*
 * Declares no fields or methods, so its instances carry no state.
 */
package pure;

public class EmptyMarker {
}
