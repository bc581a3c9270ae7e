/*
 * Fluent builder contract for an ad request. Each setter returns the builder so calls can chain,
 * and build() produces the AdResult.
 */
package pure;

public interface AdRequestBuilder extends Builder<AdResult> {
    AdRequestBuilder setAdSize(AdSizeConfig adSize);

    AdRequestBuilder setAdListener(AdListenerWrapper listener);

    AdRequestBuilder setTargeting(TargetingInfo targeting);

    AdRequestBuilder setVideoOptions(VideoOptionsConfig videoOptions);

    AdRequestBuilder setAppEventListener(AppEventListenerWrapper appEventListener);

    AdRequestBuilder setNativeListener(ProvidesModule nativeListener);

    AdResult build();
}
