/*
 * Non-final class with no members, left open for subclasses.
 */
package pure;

public class BaseHolder {
}
