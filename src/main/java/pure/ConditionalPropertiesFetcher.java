/*
 * Runnable that fetches conditional properties for an origin and name from a measurement service
 * stub and hands them back as a list of Bundles. run() gets the stub, converts the returned
 * properties to bundles and marks the service used. A missing stub or a RemoteException is logged
 * instead. The finally block delivers the bundle list to the callback on every path, so the caller
 * gets an empty list on failure rather than no answer.
 */
package pure;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzm;

import java.util.ArrayList;

public final class ConditionalPropertiesFetcher implements Runnable {
    public final MeasurementService service;
    public final String origin;
    public final String name;
    public final zzm metadata;
    public final ResultCallback2 callback;

    public ConditionalPropertiesFetcher(MeasurementService measurementService, String origin, String name, zzm metadata, ResultCallback2 resultCallback) {
        service = measurementService;
        this.origin = origin;
        this.name = name;
        this.metadata = metadata;
        callback = resultCallback;
    }

    @Override
    public final void run() {
        // Starts empty so that the failure paths still send a valid, empty list from the finally
        // block.
        ArrayList<Bundle> bundles = new ArrayList<>();
        try {
            ConditionalPropertyStub stub = MeasurementService.getServiceStub(this.service);
            if (stub == null) {
                this.service.getLogger().error().log("Failed to get conditional properties", this.origin, this.name);
                return;
            }
            bundles = BundleConverter.toBundleList(stub.getConditionalProperties(this.origin, this.name, this.metadata));
            // Reached only after a successful remote call, so a failed fetch does not mark the
            // service used.
            MeasurementService.markServiceUsed(this.service);
        } catch (RemoteException e) {
            this.service.getLogger().error().log("Failed to get conditional properties", this.origin, this.name, e);
        } finally {
            this.service.getUtils().sendBundles(this.callback, bundles);
        }
    }
}
