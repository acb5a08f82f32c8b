// Stand-in for Audience Network's NativeAd: a native ad that never fills. Each loadAd reports
// NO_FILL to the listener set at that time, a network round trip later on the main looper. With
// no ad loaded it has no assets (its texts are null); it keeps the views registered for
// interaction until unregisterView or destroy.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeAd implements Ad {
    private final String placementId;
    private NativeAdListener adListener;
    private View registeredView;
    private final List<View> clickableViews = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        AdError.reportNoFillLater(this, () -> adListener);
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public boolean hasCallToAction() {
        return getAdCallToAction() != null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView,
                                           List<View> clickableViews) {
        unregisterView();
        this.registeredView = view;
        this.clickableViews.addAll(clickableViews);
    }

    public void unregisterView() {
        registeredView = null;
        clickableViews.clear();
    }

    public void destroy() {
        unregisterView();
        adListener = null;
    }
}
