/*
 * Callback with one method, called with no arguments when an ad impression is reported.
 */
package pure;

public interface ImpressionListener {
    void onAdImpression();
}
