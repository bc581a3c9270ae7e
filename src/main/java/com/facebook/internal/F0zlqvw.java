package com.facebook.internal;

import com.facebook.FacebookRequestError;

/**
 * Switch table over the request error categories.
 */
public class F0zlqvw {
    /**
     * Indexed by constant ordinal. Each catch skips a constant missing at runtime, which leaves
     * that slot at the default 0.
     */
    public static final int[] $SwitchMap$com$facebook$FacebookRequestError$JNyF = new int[FacebookRequestError.JNyF.values().length];

    static {
        try {
            $SwitchMap$com$facebook$FacebookRequestError$JNyF[FacebookRequestError.JNyF.OTHER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$FacebookRequestError$JNyF[FacebookRequestError.JNyF.LOGIN_RECOVERABLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$FacebookRequestError$JNyF[FacebookRequestError.JNyF.TRANSIENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
