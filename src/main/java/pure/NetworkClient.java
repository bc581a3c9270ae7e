package pure;

/** The network side of a service. */
public interface NetworkClient {
}
