package pure;

/** The signals sent with an ad request. */
public interface AdSignals {
}
