/*
 * Dialog click handler that finishes a device login the user has confirmed. It holds the user id,
 * permissions, token and the token's issue and expiry dates from construction, and on a click
 * hands them all to DeviceAuthDialog.completeLogin.
 */
package com.facebook.login;

import android.content.DialogInterface;

import com.facebook.internal.Utility;

import java.util.Date;

public class ConfirmLoginClickListener implements DialogInterface.OnClickListener {
    public final DeviceAuthDialog dialog;
    public final String userId;
    public final Utility.PermissionsPair permissions;
    public final String accessToken;
    public final Date issuedAt;
    public final Date expiresAt;

    /**
     * Only references are stored. The Date objects are not copied, so later changes to them reach
     * completeLogin.
     */
    public ConfirmLoginClickListener(DeviceAuthDialog dialog, String userId, Utility.PermissionsPair permissions, String accessToken, Date issuedAt, Date expiresAt) {
        this.dialog = dialog;
        this.userId = userId;
        this.permissions = permissions;
        this.accessToken = accessToken;
        this.issuedAt = issuedAt;
        this.expiresAt = expiresAt;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Which button was pressed is ignored. Any click passes the six captured values unchanged
        // to DeviceAuthDialog.completeLogin.
        DeviceAuthDialog.completeLogin(dialog, userId, permissions, accessToken, issuedAt, expiresAt);
    }
}
