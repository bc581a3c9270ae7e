// Stand-in for the sign-in SDK's smart login options (sign-in service not served).
package com.facebook.internal;

public enum LnLq23 {
    /** Device login asks the user to confirm the account before finishing. */
    RequireConfirm
}
