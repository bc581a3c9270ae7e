/*
 * Bundles what one ad load uses, from the executor and scheduler to the renderer that produces T,
 * into final fields set once by the constructor. It declares no methods, so all the work happens
 * in code that reads these fields.
 */
package pure;

import com.google.android.gms.internal.ads.zzape;

/** Loads an ad response for the request and renders it as T. */
public final class AdRequestPipeline<T> {
    public final AdExecutor executor;
    public final AdScheduler scheduler;
    public final LazyProvider<ConvertedResult<zzape>> requestProvider;
    public final AdSignals signals;
    public final DataSource dataSource;
    public final AdConfig config;
    public final AdRenderer<T> renderer;
    public final AdEventEmitter eventEmitter;
    public final AdRequestParams requestParams;

    public AdRequestPipeline(AdExecutor executor, AdScheduler scheduler,
            LazyProvider<ConvertedResult<zzape>> requestProvider, AdSignals signals, DataSource dataSource,
            AdConfig config, AdRenderer<T> renderer, AdEventEmitter eventEmitter, AdRequestParams requestParams) {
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
}
