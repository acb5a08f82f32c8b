// Stand-in for Google Mobile Ads' RewardedAd: a rewarded video ad that never fills. Each loadAd
// reports "no fill" to its callback a network round trip later on the main looper; the ad never
// becomes loaded, so show() does nothing.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public final class RewardedAd {
    private static final long ROUND_TRIP_MS = 300;

    private final String adUnitId;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> callback.onRewardedAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL), ROUND_TRIP_MS);
    }

    /** No load ever fills, so there is never an ad to show. */
    public boolean isLoaded() {
        return false;
    }

    /** With no ad loaded there is nothing to show. */
    public void show(Activity activity, RewardedAdCallback callback) {
    }
}
