package pure;

/** Runs the ad pipeline's work. */
public interface AdExecutor {
}
