/*
 * Takes a list of bundles in one callback.
 */
package pure;

import android.os.Bundle;

import java.util.List;

/** Receives the bundles a measurement call answers with. */
public interface ResultCallback2 {
    void onResult(List<Bundle> result);
}
