package pure;

/** Hands out the registered components by type. */
public interface ComponentRegistry {
    <T> T get(Class<T> type);
}
