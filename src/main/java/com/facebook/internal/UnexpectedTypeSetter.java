/*
 * A BundleJSONConverter.Setter for values that have no Bundle form. Any call fails with
 * IllegalArgumentException, naming the type problem.
 */
package com.facebook.internal;

import android.os.Bundle;

public final class UnexpectedTypeSetter implements BundleJSONConverter.Setter {
    @Override
    public void setOnBundle(Bundle bundle, String key, Object value) {
        // Rejects every value, so a call here never stores anything in the bundle.
        throw new IllegalArgumentException("Unexpected type from JSON");
    }
}
