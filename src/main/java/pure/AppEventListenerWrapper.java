package pure;

/** The listener of an ad's app events. */
public class AppEventListenerWrapper {
}
