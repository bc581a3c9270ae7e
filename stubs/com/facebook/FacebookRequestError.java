// Stand-in for the sign-in SDK's FacebookRequestError (sign-in service not served).
package com.facebook;

import pure.SdkException;

public final class FacebookRequestError {
    /** Error categories. */
    public enum Category {
        LOGIN_RECOVERABLE, OTHER, TRANSIENT
    }

    public final String errorMessage;

    public FacebookRequestError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /** The error as an exception. */
    public SdkException getException() {
        // Each call builds a new SdkException from the message alone, whereas the SDK's
        // FacebookRequestError returns a FacebookException it holds.
        return new SdkException(errorMessage);
    }
}
