package pure;

/** The cache side of a service. */
public interface Cache2 {
}
