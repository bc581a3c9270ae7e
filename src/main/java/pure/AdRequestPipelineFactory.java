package pure;

import com.google.android.gms.internal.ads.zzape;

public final class AdRequestPipelineFactory<T> implements FactoryProvider<AdRequestPipeline<T>> {
    /**
     * Passes all nine dependencies in the same order as the AdRequestPipeline constructor; keep
     * the two parameter orders aligned.
     */
    public static <T> AdRequestPipeline<T> create(AdExecutor executor, AdScheduler scheduler,
            LazyProvider<ConvertedResult<zzape>> requestProvider, AdSignals signals, DataSource dataSource,
            AdConfig config, AdRenderer<T> renderer, AdEventEmitter eventEmitter, AdRequestParams requestParams) {
        return new AdRequestPipeline<>(executor, scheduler, requestProvider, signals, dataSource, config, renderer,
                eventEmitter, requestParams);
    }
}
