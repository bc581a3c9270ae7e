// Stand-in for the Google Mobile Ads SDK's MediationAdRequest (ad service not served).
package com.google.android.gms.ads.mediation;

import java.util.Date;

public interface MediationAdRequest {
    Date getBirthday();

    int getGender();
}
