package pure;

import com.google.android.gms.common.api.Status;

/**
 * Provides a Status.
 */
public interface StatusProvider {

    /**
     * Returns the com.google.android.gms Status this object carries.
     */
    Status getStatus();
}
