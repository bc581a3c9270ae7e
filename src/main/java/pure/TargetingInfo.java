package pure;

/** Targeting data sent with an ad request. */
public class TargetingInfo {
}
