package com.facebook.login;

import android.content.DialogInterface;

import com.facebook.internal.tnYi;

import java.util.Date;

public class AglqH implements DialogInterface.OnClickListener {
    public final DeviceAuthDialog f;
    public final String a;
    public final tnYi.cIlujaq b;
    public final String c;
    public final Date d;
    public final Date e;

    public AglqH(DeviceAuthDialog dialog, String userId, tnYi.cIlujaq tokenInfo, String accessToken, Date issuedAt, Date expiresAt) {
        this.f = dialog;
        this.a = userId;
        this.b = tokenInfo;
        this.c = accessToken;
        this.d = issuedAt;
        this.e = expiresAt;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Which button was pressed is ignored. Any click passes the six captured values unchanged
        // to DeviceAuthDialog.a.
        DeviceAuthDialog.a(f, a, b, c, d, e);
    }
}
