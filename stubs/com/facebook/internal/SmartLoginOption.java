// Stand-in for the sign-in SDK's smart login options (sign-in service not served).
package com.facebook.internal;

/**
 * Only RequireConfirm exists here; the SDK's enum also has None and Enabled.
 */
public enum SmartLoginOption {
    /** Device login asks the user to confirm the account before finishing. */
    RequireConfirm
}
