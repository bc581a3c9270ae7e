package pure;

/**
 * Empty class with no fields or methods.
 */
public class ReservedHolder2 {}
