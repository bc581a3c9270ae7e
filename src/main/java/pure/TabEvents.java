/*
 * String constants: the event name "major_tabs" and its two tab values.
 */
package pure;

/** Analytics names of the main screen's tabs. */
public final class TabEvents {
    public static final String MAJOR_TABS = "major_tabs";
    public static final String MAJOR_TABS_MAIN_UI = "main_ui";
    public static final String MAJOR_TABS_BROWSER = "browser";

    private TabEvents() {
    }
}
