// Stand-in for Audience Network's InterstitialAd: a full-screen ad that never fills. Each loadAd
// reports NO_FILL to the listener set at that time, a network round trip later on the main
// looper; it never becomes loaded, so show() does nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        AdError.reportNoFillLater(this, () -> adListener);
    }

    /** No load ever fills, so there is never an ad to show. */
    public boolean isAdLoaded() {
        return false;
    }

    /** Only a loaded ad can expire; none ever is. */
    public boolean isAdInvalidated() {
        return false;
    }

    /** With no ad loaded there is nothing to show. */
    public void show() {
    }
}
