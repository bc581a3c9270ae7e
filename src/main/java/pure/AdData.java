package pure;

/** The data of an ad event. */
public class AdData {
}
