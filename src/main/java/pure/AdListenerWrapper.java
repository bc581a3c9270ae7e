package pure;

/** The ad listener a request reports to. */
public class AdListenerWrapper {
}
