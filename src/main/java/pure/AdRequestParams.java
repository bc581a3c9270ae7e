package pure;

/** The parameters an ad was requested with. */
public class AdRequestParams {
}
