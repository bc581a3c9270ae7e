package pure;

/**
 * Empty class
 *
 */
 public class EmptyStub {
}
