// Stand-in for the Google Mobile Ads API (com.google.android.gms.ads), which no registry here serves: only the
// members the app calls, written from those callers. It loads no ad: each load request is told to the
// ad listener as failed ("no fill"), and the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/** The ads SDK's set-up. Nothing to set up here: no ad network is reached. */
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
        Log.i("MobileAds", "Ads stand-in: no ad network is reached, no ads will load");
    }
}
