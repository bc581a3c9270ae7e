/*
 * One binder call: given an origin, a name and metadata, it returns the matching conditional
 * properties, or throws RemoteException when the call across processes fails.
 */
package pure;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzm;
import com.google.android.gms.measurement.internal.zzv;

import java.util.List;

/** The remote measurement service, as seen through its binder. */
public interface ConditionalPropertyStub {
    List<zzv> getConditionalProperties(String origin, String name, zzm metadata) throws RemoteException;
}
