package pure;

/** An ad request as the builder made it. */
public class AdResult {
}
