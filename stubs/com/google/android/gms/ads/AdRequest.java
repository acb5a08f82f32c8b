// Stand-in for Google Mobile Ads' AdRequest: an ad request built by its Builder. No ad server is
// reachable here, so every request ends with ERROR_CODE_NO_FILL.
package com.google.android.gms.ads;

public final class AdRequest {
    /** The error code a load reports when the server has no ad for the request. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
