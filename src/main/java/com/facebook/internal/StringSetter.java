/*
 * Stores a converted JSON value in a Bundle as a String, as one BundleJSONConverter.Setter
 * implementation.
 */
package com.facebook.internal;

import android.os.Bundle;

public final class StringSetter implements BundleJSONConverter.Setter {
    @Override
    public void setOnBundle(Bundle bundle, String key, Object value) {
        // Unchecked cast; a non-String value throws ClassCastException here.
        bundle.putString(key, (String) value);
    }
}
