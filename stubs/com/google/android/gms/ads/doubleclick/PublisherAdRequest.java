// Stand-in for the Google Mobile Ads SDK's PublisherAdRequest (ad service not served).
package com.google.android.gms.ads.doubleclick;

import java.util.Date;

public final class PublisherAdRequest {
    public final Date birthday;
    public final int gender;

    PublisherAdRequest(Builder builder) {
        birthday = builder.birthday;
        gender = builder.gender;
    }

    public static final class Builder {
        Date birthday;
        int gender;

        public Builder setBirthday(Date birthday) {
            this.birthday = birthday;
            return this;
        }

        public Builder setGender(int gender) {
            this.gender = gender;
            return this;
        }

        /**
         * Keeps only birthday and gender; the SDK's built request carries more targeting.
         */
        public PublisherAdRequest build() {
            return new PublisherAdRequest(this);
        }
    }
}
