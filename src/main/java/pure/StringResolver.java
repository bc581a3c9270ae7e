package pure;

/**
 * Holds no state; its only method cannot return normally.
 */
public class StringResolver {
    // Placeholder body: always throws a NullPointerException.
    public final String resolve(String value) {
        throw null;
    }
}
