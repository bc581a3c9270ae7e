/*
 * Feeds graph replies to UserInfoCallback on a new DeviceAuthDialog and checks what it leaves on
 * the dialog: the user id, token, dates and granted permissions, a name awaiting confirmation, or
 * an error. Whether confirmation is needed comes from FetchedAppSettingsManager's static map,
 * under the app id the manifest declares. Smaller tests cover a LoginClient read from a parcel,
 * the bundle setters and the error category map.
 */
package com.facebook.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;

import com.facebook.FacebookRequestError;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.SmartLoginOption;
import com.facebook.internal.FetchedAppSettings;

import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import pure.GraphResult;
import pure.SdkSettings;

/** The sign-in SDK's device login callbacks, LoginClient parcel, bundle setters and error switch map. */
@RunWith(RobolectricTestRunner.class)
public class DeviceLoginTest {
    /**
     * These are distinct Date objects, so assertSame can show that the callback keeps these very
     * instances.
     */
    final Date issued = new Date(1), expires = new Date(2);

    /** Declares the app's sign-in id in its manifest meta-data, as a host app does. */
    public static void declareAppId(String appId) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle meta = new Bundle();
        meta.putString(SdkSettings.APPLICATION_ID_PROPERTY, appId);
        // Robolectric's internal package info backs the app's PackageManager, so this meta-data is
        // what app-info lookups return.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
    }

    DeviceAuthDialog respond(JSONObject json, FacebookRequestError error) {
        DeviceAuthDialog dialog = new DeviceAuthDialog();
        dialog.requestState = new DeviceAuthDialog.RequestState("CODE");
        new UserInfoCallback(dialog, "token", issued, expires).onCompleted(new GraphResult(json, error));
        return dialog;
    }

    @Test
    public void graphResponseCompletesTheLoginWithOrWithoutConfirm() throws Exception {
        JSONObject me = new JSONObject("{\"id\":\"42\",\"name\":\"Ann\","
                + "\"permissions\":{\"data\":[{\"permission\":\"email\",\"status\":\"granted\"}]}}");
        // The manifest names no sign-in app id: the service's plain settings finish the login.
        DeviceAuthDialog plain = respond(me, null);
        assertEquals("42", plain.userId);
        assertNull(plain.confirmName);
        // From here the manifest names app id "1234", so the settings entry put below decides
        // which path the callback takes.
        declareAppId("1234");
        try {
            // Settings without RequireConfirm finish the login at once: the id, the token and the
            // single granted permission are set, and there is no name to confirm.
            FetchedAppSettingsManager.settings.put("1234", new FetchedAppSettings(EnumSet.noneOf(SmartLoginOption.class), null));
            DeviceAuthDialog direct = respond(me, null);
            assertEquals("42", direct.userId);
            assertEquals("token", direct.accessToken);
            assertEquals(Collections.singletonList("email"), direct.permissions.granted);
            assertNull(direct.confirmName);

            // With RequireConfirm the dialog waits: it keeps "Ann" to show, marks isRetry, and
            // leaves userId null until confirmClick runs.
            FetchedAppSettingsManager.settings.put("1234", new FetchedAppSettings(EnumSet.of(SmartLoginOption.RequireConfirm), null));
            DeviceAuthDialog confirm = respond(me, null);
            assertEquals("Ann", confirm.confirmName);
            assertTrue(confirm.isRetry);
            assertNull(confirm.userId);
            confirm.confirmClick.onClick(null, DialogInterface.BUTTON_NEGATIVE); // any button: ConfirmLoginClickListener
            // The click finishes the login with the held values, including the same date objects.
            assertEquals("42", confirm.userId);
            assertEquals("token", confirm.accessToken);
            assertSame(issued, confirm.issuedAt);
            assertSame(expires, confirm.expiresAt);
            assertEquals(Collections.singletonList("email"), confirm.permissions.granted);
        } finally {
            // The map is static and shared, so the entry is removed even if an assertion fails.
            FetchedAppSettingsManager.settings.remove("1234");
        }
        // A request error reaches dialog.error with its message. A reply without "permissions"
        // fails to parse and keeps a JSONException as its cause.
        assertEquals("denied", respond(null, new FacebookRequestError("denied")).error.getMessage());
        assertTrue(respond(new JSONObject("{\"id\":\"42\"}"), null).error.getCause() instanceof JSONException);
        DeviceAuthDialog ended = new DeviceAuthDialog();
        // With completed already true, a late error is ignored.
        ended.completed.set(true);
        new UserInfoCallback(ended, "token", issued, expires).onCompleted(new GraphResult(null, new FacebookRequestError("late")));
        assertNull(ended.error);
    }

    @Test
    public void loginClientComesBackFromAParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(2);
        // Rewinds to 0 so that createFromParcel reads the int just written, which becomes
        // currentHandler.
        parcel.setDataPosition(0);
        LoginClient client = LoginClient.CREATOR.createFromParcel(parcel);
        assertEquals(2, client.currentHandler);
        assertEquals(3, LoginClient.CREATOR.newArray(3).length);
    }

    @Test
    public void bundleSettersAndErrorSwitchMap() {
        Bundle bundle = new Bundle();
        // A String value is stored. An Integer throws ClassCastException, and UnexpectedTypeSetter
        // refuses "y" with IllegalArgumentException. Neither failure leaves its key in the bundle.
        new com.facebook.internal.StringSetter().setOnBundle(bundle, "k", "v");
        assertEquals("v", bundle.getString("k"));
        assertThrows(ClassCastException.class, () -> new com.facebook.internal.StringSetter().setOnBundle(bundle, "n", 1));
        assertThrows(IllegalArgumentException.class, () -> new com.facebook.internal.UnexpectedTypeSetter().setOnBundle(bundle, "x", "y"));
        assertFalse(bundle.containsKey("x") || bundle.containsKey("n"));
        // The map is indexed by Category ordinal and gives OTHER, LOGIN_RECOVERABLE and TRANSIENT
        // the cases 1, 2 and 3.
        int[] map = com.facebook.internal.RequestErrorCategorySwitch.$SwitchMap$com$facebook$FacebookRequestError$Category;
        assertEquals(1, map[FacebookRequestError.Category.OTHER.ordinal()]);
        assertEquals(2, map[FacebookRequestError.Category.LOGIN_RECOVERABLE.ordinal()]);
        assertEquals(3, map[FacebookRequestError.Category.TRANSIENT.ordinal()]);
    }
}
