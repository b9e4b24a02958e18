// Stand-in for the Google Mobile Ads API (com.google.android.gms.ads), which no registry here serves: only the
// members the app calls, written from those callers. It loads no ad: each load request is told to the
// ad listener as failed ("no fill"), and the view stays empty.
package com.google.android.gms.ads;

/** An ad request: its content URL. */
public class AdRequest {
    /** The error code of a request that found no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final String contentUrl;

    protected AdRequest(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }
}
