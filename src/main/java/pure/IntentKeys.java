/*
 * Holds the url extra name as a constant; the private constructor blocks instances.
 */
package pure;

/** Extra names of the intents that open a page in the browser. */
public final class IntentKeys {
    public static final String URL = "url";

    private IntentKeys() {
    }
}
