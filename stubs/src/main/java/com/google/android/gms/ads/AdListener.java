// Stand-in for the Google Mobile Ads API (com.google.android.gms.ads), which no registry here serves: only the
// members the app calls, written from those callers. It loads no ad: each load request is told to the
// ad listener as failed ("no fill"), and the view stays empty.
package com.google.android.gms.ads;

/** Told how an ad load ended. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdClicked() {
    }
}
