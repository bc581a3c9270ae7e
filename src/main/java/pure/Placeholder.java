/*
 * An empty class with no fields or methods.
 */
package pure;

public class Placeholder {
}
