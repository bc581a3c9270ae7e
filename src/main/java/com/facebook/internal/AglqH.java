package com.facebook.internal;

import android.os.Bundle;

public final class AglqH implements xmuc.JNyF {
    @Override
    public void a(Bundle bundle, String key, Object value) {
        // Unchecked cast; a non-String value throws ClassCastException here.
        bundle.putString(key, (String) value);
    }
}
