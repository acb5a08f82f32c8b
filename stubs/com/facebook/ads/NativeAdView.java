// Stand-in for Audience Network's NativeAdView: the ready-made layout a native ad is rendered
// into; here a plain empty view.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A new view for the ad; with no assets to lay out it stays empty. */
    public static View render(Context context, NativeAd nativeAd) {
        return new NativeAdView(context);
    }
}
