/*
 * Maps each FacebookRequestError.Category ordinal to a small case number (OTHER 1,
 * LOGIN_RECOVERABLE 2, TRANSIENT 3) so code can branch on a category by number. Every other
 * category keeps 0. The static initializer fills the table once, before any read.
 */
package com.facebook.internal;

import com.facebook.FacebookRequestError;

/**
 * Switch table over the request error categories.
 */
public class RequestErrorCategorySwitch {
    /**
     * Indexed by constant ordinal. Each catch skips a constant missing at runtime, which leaves
     * that slot at the default 0.
     */
    public static final int[] $SwitchMap$com$facebook$FacebookRequestError$Category = new int[FacebookRequestError.Category.values().length];

    static {
        try {
            // Example: if OTHER has ordinal 2, slot 2 becomes 1, and a branch on case 1 handles
            // OTHER.
            $SwitchMap$com$facebook$FacebookRequestError$Category[FacebookRequestError.Category.OTHER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$FacebookRequestError$Category[FacebookRequestError.Category.LOGIN_RECOVERABLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$FacebookRequestError$Category[FacebookRequestError.Category.TRANSIENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
