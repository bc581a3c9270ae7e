/*
 * Turns conditional measurement properties into Bundles. Scalar fields are copied as they are, and
 * each nested property or event contributes only its name, and only when it is present.
 */
package pure;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzv;

import java.util.ArrayList;
import java.util.List;

public final class BundleConverter {
    /** One bundle per conditional property; the events are given by name. */
    public static ArrayList<Bundle> toBundleList(List<zzv> properties) {
        ArrayList<Bundle> bundles = new ArrayList<>();
        // A null list yields an empty, mutable list rather than null, so callers can iterate over
        // it or add to it without checking.
        if (properties == null) {
            return bundles;
        }
        for (zzv p : properties) {
            Bundle b = new Bundle();
            b.putString("app_id", p.appId);
            b.putString("origin", p.origin);
            b.putLong("creation_timestamp", p.creationTimestamp);
            b.putBoolean("active", p.active);
            b.putString("trigger_event_name", p.triggerEventName);
            b.putLong("trigger_timeout", p.triggerTimeout);
            b.putLong("time_to_live", p.timeToLive);
            // Each nested object is optional, and when one is null its key is simply absent from
            // the bundle instead of holding null.
            if (p.property != null) {
                b.putString("name", p.property.name);
            }
            if (p.timedOutEvent != null) {
                b.putString("timed_out_event_name", p.timedOutEvent.name);
            }
            if (p.triggeredEvent != null) {
                b.putString("triggered_event_name", p.triggeredEvent.name);
            }
            if (p.expiredEvent != null) {
                b.putString("expired_event_name", p.expiredEvent.name);
            }
            bundles.add(b);
        }
        return bundles;
    }
}
