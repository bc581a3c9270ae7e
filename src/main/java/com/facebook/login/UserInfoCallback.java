/*
 * Graph request callback that finishes a device-code login once the user's info arrives. It first
 * checks the dialog's completion flag, then reports errors to the dialog, and reads the id,
 * permissions and name from the JSON. It then cleans up the device request for the user code.
 * Finally it either completes the login or, when the app's smart login options require
 * confirmation and this is not a retry, marks a retry and shows a confirmation. The token and its
 * dates are held from construction until the response comes.
 */
package com.facebook.login;

import com.facebook.GraphRequest;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.SmartLoginOption;
import com.facebook.internal.Utility;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import pure.DeviceRequestHelper;
import pure.GraphResult;
import pure.SdkException;
import pure.SdkSettings;

public class UserInfoCallback implements GraphRequest.Callback {
    public final DeviceAuthDialog dialog;
    public final String accessToken;
    public final Date issuedAt;
    public final Date expiresAt;

    public UserInfoCallback(DeviceAuthDialog dialog, String accessToken, Date issuedAt, Date expiresAt) {
        this.dialog = dialog;
        this.accessToken = accessToken;
        this.issuedAt = issuedAt;
        this.expiresAt = expiresAt;
    }

    @Override
    public void onCompleted(GraphResult response) {

        // When the flag from DeviceAuthDialog.completedFlag is set, this response is dropped before
        // any error is reported.
        if (DeviceAuthDialog.completedFlag(dialog).get()) {
            return;
        }
        if (response.getError() != null) {

            // The request's own exception goes to the dialog as it is, and no cleanup runs.
            dialog.onError(response.getError().getException());

            return;
        }
        String id;
        Utility.PermissionsPair userInfo;
        String name;
        // getString throws on a missing id or name, so both are required. A parse failure reports
        // an SdkException and skips the cleanup below.
        try {
            JSONObject data = response.getJsonObject();
            id = data.getString("id");
            userInfo = Utility.handlePermissionResponse(data);
            name = data.getString("name");
        } catch (JSONException ex) {
            dialog.onError(new SdkException(ex));

            return;
        }

        // Cleanup runs only after a successful parse. It uses the user code of the dialog's
        // current request state.
        DeviceRequestHelper.cleanUp(DeviceAuthDialog.requestState(dialog).getUserCode());
        // Settings come from getAppSettingsWithoutQuery for the current application id.
        // RequireConfirm among their smart login options turns on the confirmation step.
        boolean isNewPermissionsEnabled =
                FetchedAppSettingsManager.getAppSettingsWithoutQuery(SdkSettings.getApplicationId()).getSmartLoginOptions()
                        .contains(SmartLoginOption.RequireConfirm);

        // Without RequireConfirm, or when DeviceAuthDialog.isRetry is true, this finishes directly.
        // Otherwise it sets the flag first and also passes the name.
        if (!isNewPermissionsEnabled || DeviceAuthDialog.isRetry(dialog)) {
            DeviceAuthDialog.completeLogin(dialog, id, userInfo, accessToken, issuedAt, expiresAt);
        } else {
            // Because retry is set before the confirmation is shown, a later pass that sees
            // isRetry true completes directly instead of asking again.
            DeviceAuthDialog.setRetry(dialog, true);

            DeviceAuthDialog.presentConfirmation(dialog, id, userInfo, accessToken, name, issuedAt, expiresAt);
        }
    }
}
