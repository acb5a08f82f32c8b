// Stand-in for Audience Network's InterstitialAdListener: an AdListener that also hears when a
// full-screen ad is shown and dismissed.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
