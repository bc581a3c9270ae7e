package pure;

/**
 * Marks an in-memory store of items (ItemCache).
 */
public interface Cache {
}
