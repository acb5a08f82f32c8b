// Stand-in for Audience Network's AdError: why a load failed, as a code and a message.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class AdError {
    private static final long ROUND_TRIP_MS = 300;

    /** The server had no ad for the request; the only answer any load gets here. */
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * A load's answer: NO_FILL for ad, a network round trip later on the main looper, to the
     * listener the ad has when the answer arrives (none, no report).
     */
    static void reportNoFillLater(Ad ad, Supplier<? extends AdListener> listener) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            AdListener current = listener.get();
            if (current != null) {
                current.onError(ad, NO_FILL);
            }
        }, ROUND_TRIP_MS);
    }
}
