// Stand-in for Google Mobile Ads' AdLoader: loads native ads, built by its Builder. No ad ever
// fills: each loadAd or loadAds reports "no fill" once to the builder's AdListener, a network
// round trip later on the main looper, and the loaded-ad listener is never called.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class AdLoader {
    private static final long ROUND_TRIP_MS = 300;

    private final AdListener adListener;
    private int pendingRequests;

    private AdLoader(Builder builder) {
        this.adListener = builder.adListener;
    }

    /** True while a request is waiting for its answer. */
    public boolean isLoading() {
        return pendingRequests > 0;
    }

    public void loadAd(AdRequest request) {
        request(request);
    }

    public void loadAds(AdRequest request, int maxNumberOfAds) {
        request(request);
    }

    private void request(AdRequest request) {
        pendingRequests++;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            pendingRequests--;
            if (adListener != null) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        }, ROUND_TRIP_MS);
    }

    public static final class Builder {
        private final Context context;
        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedNativeAdListener;
        private AdListener adListener;
        private NativeAdOptions nativeAdOptions;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.unifiedNativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.nativeAdOptions = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
