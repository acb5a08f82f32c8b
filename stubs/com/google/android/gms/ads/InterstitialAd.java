// Stand-in for Google Mobile Ads' InterstitialAd: a full-screen ad that never fills. Each loadAd
// reports "no fill" to the listener set at that time, a network round trip later on the main
// looper; it never becomes loaded, so show() does nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private static final long ROUND_TRIP_MS = 300;

    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** No load ever fills, so there is never an ad to show. */
    public boolean isLoaded() {
        return false;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        }, ROUND_TRIP_MS);
    }

    /** With no ad loaded there is nothing to show. */
    public void show() {
    }
}
