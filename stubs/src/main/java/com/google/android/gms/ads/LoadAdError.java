// Stand-in for the Google Mobile Ads API (com.google.android.gms.ads), which no registry here serves: only the
// members the app calls, written from those callers. It loads no ad: each load request is told to the
// ad listener as failed ("no fill"), and the view stays empty.
package com.google.android.gms.ads;

/** Why an ad did not load. */
public final class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + code + ", message=" + message + "}";
    }
}
