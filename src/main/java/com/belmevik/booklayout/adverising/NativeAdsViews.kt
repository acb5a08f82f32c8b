package com.belmevik.booklayout.adverising

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

class NativeAdsViews {
    companion object {
        /**
         * Fills the asset views already registered on adView with the ad's assets and binds the
         * ad to it. Assets the ad lacks leave their view INVISIBLE (the icon GONE); views that
         * were not registered are skipped.
         */
        fun populateUnifiedNativeAdView(
            nativeAd: UnifiedNativeAd,
            adView: UnifiedNativeAdView
        ) {
            setText(adView.headlineView, nativeAd.headline)
            setText(adView.bodyView, nativeAd.body)
            setText(adView.priceView, nativeAd.price)
            setText(adView.storeView, nativeAd.store)
            setText(adView.advertiserView, nativeAd.advertiser)

            val callToActionView = adView.callToActionView
            if (callToActionView != null) {
                if (nativeAd.callToAction == null) {
                    callToActionView.visibility = View.INVISIBLE
                } else {
                    callToActionView.visibility = View.VISIBLE
                    (callToActionView as Button).text = nativeAd.callToAction
                }
            }

            val iconView = adView.iconView
            if (iconView != null) {
                if (nativeAd.icon == null) {
                    iconView.visibility = View.GONE
                } else {
                    (iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
                    iconView.visibility = View.VISIBLE
                }
            }

            val starRatingView = adView.starRatingView
            if (starRatingView != null) {
                if (nativeAd.starRating == null) {
                    starRatingView.visibility = View.INVISIBLE
                } else {
                    (starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
                    starRatingView.visibility = View.VISIBLE
                }
            }

            // Assigning the ad last registers the views filled above for clicks and impressions.
            adView.setNativeAd(nativeAd)
        }

        private fun setText(view: View?, text: String?) {
            if (view == null) {
                return
            }
            if (text == null) {
                view.visibility = View.INVISIBLE
            } else {
                (view as TextView).text = text
                view.visibility = View.VISIBLE
            }
        }
    }
}
