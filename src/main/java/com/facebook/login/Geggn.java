package com.facebook.login;

import com.facebook.GraphRequest;
import com.facebook.internal.D1AR;
import com.facebook.internal.LnLq23;
import com.facebook.internal.tnYi;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import pure.DeviceRequestHelper;
import pure.GraphResult;
import pure.SdkException;
import pure.SdkSettings;

public class Geggn implements GraphRequest.cIlujaq {
    public final DeviceAuthDialog d;
    public final String a;
    public final Date b;
    public final Date c;

    public Geggn(DeviceAuthDialog dialog, String accessToken, Date issuedAt, Date expiresAt) {
        this.d = dialog;
        this.a = accessToken;
        this.b = issuedAt;
        this.c = expiresAt;
    }

    @Override
    public void a(GraphResult response) {

        // When the flag from DeviceAuthDialog.d is set, this response is dropped before any error
        // is reported.
        if (DeviceAuthDialog.d(d).get()) {
            return;
        }
        if (response.getError() != null) {

            d.a(response.getError().h());

            return;
        }
        String id;
        tnYi.cIlujaq userInfo;
        String name;
        // getString throws on a missing id or name, so both are required. A parse failure reports
        // an SdkException and skips the cleanup below.
        try {
            JSONObject data = response.getJsonObject();
            id = data.getString("id");
            userInfo = tnYi.b(data);
            name = data.getString("name");
        } catch (JSONException ex) {
            d.a(new SdkException(ex));

            return;
        }

        DeviceRequestHelper.cleanUp(DeviceAuthDialog.f(d).g());
        boolean isNewPermissionsEnabled =
                D1AR.c(SdkSettings.getApplicationId()).j()
                        .contains(LnLq23.RequireConfirm);

        // Without RequireConfirm, or when DeviceAuthDialog.b is true, this finishes directly.
        // Otherwise it sets the flag first and also passes the name.
        if (!isNewPermissionsEnabled || DeviceAuthDialog.b(d)) {
            DeviceAuthDialog.a(d, id, userInfo, this.a, b, c);
        } else {
            DeviceAuthDialog.a(d, true);

            DeviceAuthDialog.a(d, id, userInfo, this.a, name, b, c);
        }
    }
}
