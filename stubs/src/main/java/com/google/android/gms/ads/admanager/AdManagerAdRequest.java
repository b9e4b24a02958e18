// Stand-in for the Google Mobile Ads API (com.google.android.gms.ads), which no registry here serves: only the
// members the app calls, written from those callers. It loads no ad: each load request is told to the
// ad listener as failed ("no fill"), and the view stays empty.
package com.google.android.gms.ads.admanager;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

/** An Ad Manager request: the content URL and the custom targeting pairs. */
public final class AdManagerAdRequest extends AdRequest {

    private final Bundle customTargeting;

    private AdManagerAdRequest(Builder builder) {
        super(builder.contentUrl);
        customTargeting = new Bundle(builder.customTargeting);
    }

    public Bundle getCustomTargeting() {
        return customTargeting;
    }

    public static final class Builder {
        private final Bundle customTargeting = new Bundle();
        private String contentUrl;

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.putString(key, value);
            return this;
        }

        public Builder setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(this);
        }
    }
}
