/*
 * A field-less message whose getDefaultInstance always returns one shared instance.
 */
package pure;

/** The options message of SettingsMessage; it declares no fields. */
public final class Options {
    private static final Options DEFAULT_INSTANCE = new Options();

    public static Options getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
