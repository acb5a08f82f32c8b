/*
 * Inflates a native ad layout, fills it from a UnifiedNativeAd and shows it inside a FrameLayout.
 * showNativeAdMob inflates the view and passes it to populateUnifiedNativeAdView. Only after that
 * does it replace the container's children, so the view is fully filled and bound to the ad before
 * it appears. Populating registers the asset views on the ad view, then writes the headline,
 * call-to-action and icon, then binds with setNativeAd. A video lifecycle callback is attached
 * only when the ad has video content.
 */
package com.sample.live.navigation.map.adverising

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.sample.live.navigation.map.R


class SetNativeAdsViews {
    companion object {
        fun showNativeAdMob(
            context: Activity,
            frameLayout: FrameLayout,
            nativeAdMob: UnifiedNativeAd
        ) {
            val adView: UnifiedNativeAdView? = context.layoutInflater.inflate(
                R.layout.admob_native_view_new, null
            ) as UnifiedNativeAdView?
            populateUnifiedNativeAdView(nativeAdMob, adView!!)
            // Clearing the container first leaves it holding only this ad view, replacing any ad
            // shown there earlier.
            frameLayout.removeAllViews()
            frameLayout.addView(adView)
        }


        fun populateUnifiedNativeAdView(
            nativeAdMob: UnifiedNativeAd,
            adView: UnifiedNativeAdView
        ) {
            // Set the media view.
            val mediaView: MediaView? = adView.findViewById(R.id.ad_media)
            // Each asset view is registered with the ad view so the SDK can associate it with the
            // ad; the media view shows the ad's main image or video.
            adView.mediaView = (mediaView)
            // Set other ad assets.
            adView.headlineView = (adView.findViewById(R.id.ad_headline))
            adView.callToActionView = (adView.findViewById(R.id.ad_call_to_action))
            adView.iconView = (adView.findViewById(R.id.ad_app_icon))
            (adView.headlineView as TextView).text = nativeAdMob.headline
            // A missing call-to-action hides the button with INVISIBLE, which keeps its layout
            // space, while a missing icon below uses GONE, which frees it.
            if (nativeAdMob.callToAction == null) {
                adView.callToActionView.setVisibility(View.INVISIBLE)
            } else {
                adView.callToActionView.setVisibility(View.VISIBLE)
                (adView.callToActionView as Button).text = nativeAdMob.callToAction
            }
            if (nativeAdMob.icon == null) {
                adView.iconView.setVisibility(View.GONE)
            } else {
                (adView.iconView as ImageView).setImageDrawable(nativeAdMob.icon.drawable)
                adView.iconView.setVisibility(View.VISIBLE)
            }
            // Bind the populated view to this native ad.
            adView.setNativeAd(nativeAdMob)
            val vc = nativeAdMob.videoController
            if (vc!!.hasVideoContent()) {
                // Register callbacks for video lifecycle events.
                vc.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {
                    override fun onVideoEnd() {

                        super.onVideoEnd()
                    }
                }
            }
        }
    }

}
