// Stand-in for the sign-in SDK's device login dialog (sign-in service not served): it keeps what the login callbacks tell it.
package com.facebook.login;

import android.content.DialogInterface;

import com.facebook.internal.Utility;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import pure.SdkException;

public class DeviceAuthDialog {
    public final AtomicBoolean completed = new AtomicBoolean();
    public RequestState requestState;
    /** Set once the user was asked to confirm, so a repeated response finishes without asking again. */
    public boolean isRetry;
    public SdkException error;
    public String userId;
    public Utility.PermissionsPair permissions;
    public String accessToken;
    public Date issuedAt;
    public Date expiresAt;
    /** Account name shown by the confirm step, and the click that finishes it. */
    public String confirmName;
    public DialogInterface.OnClickListener confirmClick;

    /** The request being polled. */
    public static final class RequestState {
        public final String userCode;

        public RequestState(String userCode) {
            this.userCode = userCode;
        }

        public String getUserCode() {
            return userCode;
        }
    }

    public static AtomicBoolean completedFlag(DeviceAuthDialog dialog) {
        return dialog.completed;
    }

    public static RequestState requestState(DeviceAuthDialog dialog) {
        return dialog.requestState;
    }

    public static boolean isRetry(DeviceAuthDialog dialog) {
        return dialog.isRetry;
    }

    public static void setRetry(DeviceAuthDialog dialog, boolean isRetry) {
        dialog.isRetry = isRetry;
    }

    /** Ends the login with an error, unless it has already ended. */
    public void onError(SdkException ex) {
        if (completed.compareAndSet(false, true)) {
            // Only stores the error; the SDK's dialog also passes it to its login handler and
            // dismisses itself.
            error = ex;
        }
    }

    /** Ends the login with the account's token. */
    public static void completeLogin(DeviceAuthDialog dialog, String userId, Utility.PermissionsPair permissions,
            String accessToken, Date issuedAt, Date expiresAt) {
        // Sets completed without checking it and only stores the token, where the SDK hands it to
        // its login handler and closes.
        dialog.completed.set(true);
        dialog.userId = userId;
        dialog.permissions = permissions;
        dialog.accessToken = accessToken;
        dialog.issuedAt = issuedAt;
        dialog.expiresAt = expiresAt;
    }

    /** Asks the user to continue as name; the confirm click ends the login. */
    public static void presentConfirmation(DeviceAuthDialog dialog, String userId, Utility.PermissionsPair permissions,
            String accessToken, String name, Date issuedAt, Date expiresAt) {
        // Shows nothing, unlike the SDK, which shows an alert naming the account; here the stored
        // listener must be called directly.
        dialog.confirmName = name;
        dialog.confirmClick = new ConfirmLoginClickListener(dialog, userId, permissions, accessToken, issuedAt, expiresAt);
    }
}
