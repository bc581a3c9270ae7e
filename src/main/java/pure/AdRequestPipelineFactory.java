/*
 * Builds AdRequestPipeline instances from nine lazy providers. get() resolves eight of them at
 * call time and passes those values, plus the request provider itself, to the static create.
 * create then calls the pipeline constructor with the arguments in the same order. Because get()
 * calls each provider anew, every pipeline receives whatever the providers return at that moment;
 * whether that is a shared or a fresh object depends on the providers.
 */
package pure;

import com.google.android.gms.internal.ads.zzape;

public final class AdRequestPipelineFactory<T> implements FactoryProvider<AdRequestPipeline<T>> {
    public final LazyProvider<AdExecutor> executor;
    public final LazyProvider<AdScheduler> scheduler;
    /**
     * Kept as a provider rather than a value: get() forwards it unresolved, so it is not read when
     * the pipeline is built.
     */
    public final LazyProvider<ConvertedResult<zzape>> requestProvider;
    public final LazyProvider<AdSignals> signals;
    public final LazyProvider<DataSource> dataSource;
    public final LazyProvider<AdConfig> config;
    public final LazyProvider<AdRenderer<T>> renderer;
    public final LazyProvider<AdEventEmitter> eventEmitter;
    public final LazyProvider<AdRequestParams> requestParams;

    public AdRequestPipelineFactory(LazyProvider<AdExecutor> executor, LazyProvider<AdScheduler> scheduler,
            LazyProvider<ConvertedResult<zzape>> requestProvider, LazyProvider<AdSignals> signals,
            LazyProvider<DataSource> dataSource, LazyProvider<AdConfig> config, LazyProvider<AdRenderer<T>> renderer,
            LazyProvider<AdEventEmitter> eventEmitter, LazyProvider<AdRequestParams> requestParams) {
        this.executor = executor;
        this.scheduler = scheduler;
        this.requestProvider = requestProvider;
        this.signals = signals;
        this.dataSource = dataSource;
        this.config = config;
        this.renderer = renderer;
        this.eventEmitter = eventEmitter;
        this.requestParams = requestParams;
    }

    /** A new pipeline from the providers' current values; the request provider is passed on as it is. */
    @Override
    public AdRequestPipeline<T> get() {
        return create(executor.get(), scheduler.get(), requestProvider, signals.get(), dataSource.get(),
                config.get(), renderer.get(), eventEmitter.get(), requestParams.get());
    }

    /**
     * Static entry that takes already-resolved values, so a pipeline can be built without a
     * factory instance. The argument order matches the pipeline constructor exactly, so a reorder
     * must be made on both sides.
     */
    public static <T> AdRequestPipeline<T> create(AdExecutor executor, AdScheduler scheduler,
            LazyProvider<ConvertedResult<zzape>> requestProvider, AdSignals signals, DataSource dataSource,
            AdConfig config, AdRenderer<T> renderer, AdEventEmitter eventEmitter, AdRequestParams requestParams) {
        return new AdRequestPipeline<>(executor, scheduler, requestProvider, signals, dataSource, config, renderer,
                eventEmitter, requestParams);
    }
}
