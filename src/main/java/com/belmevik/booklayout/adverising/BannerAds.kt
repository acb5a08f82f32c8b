/*
 * Shows a banner in a caller's RelativeLayout: an AdMob adaptive banner sized to the screen width,
 * with a Facebook banner as a fallback when AdMob fails to load. The views live in companion
 * fields, so each call replaces the previous AdMob view. Ad requests are sent only when
 * MApplication.billingHelper says ads should show, so billingHelper must be set before any load
 * call. If the Facebook banner also fails, the container is emptied and AdMob's listener is
 * swapped for one that only logs.
 */
package com.belmevik.booklayout.adverising

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.facebook.ads.AbstractAdListener
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdSize
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.sample.live.navigation.map.adverising.MApplication

class BannerAds {
    companion object {
        var aAdView:AdView?=null
        internal var fbBannerAdSmall: com.facebook.ads.AdView? = null
        fun loadBannerAdMob(context:Context,
                            relativeLayout: RelativeLayout, admobId:String,fbId:String) {
            aAdView = AdView(context)
            // The context must be an Activity, or this cast throws ClassCastException.
            aAdView!!.setAdSize(getAdSize(context as Activity))
            aAdView!!.adUnitId = admobId
            // Clear the container so only the new banner remains, and detach the view from any old
            // parent, because a View with a parent makes addView throw IllegalStateException.
            relativeLayout.removeAllViews()
            if (aAdView!!.parent != null) {
                 val parent=aAdView!!.parent as ViewGroup
                parent.removeView(aAdView)
            }
            if (aAdView!=null) {
                relativeLayout.addView(aAdView)
            }
            // When the remove-ads product is owned, no request is made and the container stays
            // empty.
            if (aAdView!=null && MApplication.billingHelper!!.shouldShowAds()) {
                aAdView!!.loadAd(AdRequest.Builder().build())
            }
            // The listener is attached after loadAd, and AdMob delivers load results
            // asynchronously, so this listener still receives them.
            aAdView!!.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    // The container is made visible only once an AdMob ad arrives.
                    relativeLayout.visibility = View.VISIBLE
                    Log.d("bannerAdStatus", "adMob onAdLoaded")
                }

                // Fall back to a Facebook banner when AdMob has no ad
                override fun onAdFailedToLoad(errorCode: Int) {
                    // The Facebook fallback uses a fixed 50 dp height rather than the adaptive
                    // AdMob size.
                    val mAdSize =
                        AdSize.BANNER_HEIGHT_50
                    // The Facebook view is added to the same container alongside the AdMob view,
                    // not in place of it.
                    loadFbBannerAd(context, relativeLayout, mAdSize,fbId)
                    Log.d("bannerAdStatus", "adMob onAdFailedToLoad")
                }

                override fun onAdOpened() {}
                override fun onAdClicked() {}
                override fun onAdLeftApplication() {}

                override fun onAdClosed() {

                }
            }
        }


        private fun getAdSize(context: Activity): com.google.android.gms.ads.AdSize {
            // Determine the screen width (less decorations) to use for the ad width.
            val display = context.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density

            val adWidthPixels = outMetrics.widthPixels.toFloat()

            // Converts pixels to dp, because the adaptive size takes a width in dp: 1080 px at
            // density 2.625 gives 411.4, which is truncated to 411.
            val adWidth = (adWidthPixels / density).toInt()
            return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
        }

/**
 * Creates a Facebook banner with the given placement id and size, adds it to the container, and
 * loads it only when ads are allowed.
 */
fun loadFbBannerAd(context:Context, relativeLayout: RelativeLayout, adSize: AdSize,fbId:String) {
    fbBannerAdSmall = com.facebook.ads.AdView(context, fbId, adSize)
    relativeLayout.addView(fbBannerAdSmall!!)
    fbBannerAdSmall!!.adListener = object : AbstractAdListener() {
        override fun onError(ad: Ad?, adError: AdError?) {
            Log.d("bannerAdStatus", "fb error" + adError!!.errorCode)
            // Removes both the Facebook view and the AdMob view from the container.
            relativeLayout.removeAllViews()
            if (aAdView!=null) {
                // The new listener only logs, so a later AdMob failure starts no further Facebook
                // fallback, and a later AdMob success no longer makes the container visible.
                aAdView!!.adListener = object : AdListener() {
                    override fun onAdLoaded() {
                        Log.d("bannerAdStatus", "admob onAdLoaded")
                    }

                    override fun onAdFailedToLoad(errorCode: Int) {
                        Log.d("bannerAdStatus", "admob onAdFailedToLoad$errorCode")
                    }

                    override fun onAdOpened() {}
                    override fun onAdClicked() {}
                    override fun onAdLeftApplication() {}
                    override fun onAdClosed() {}
                }
            }
        }

        override fun onAdLoaded(ad: Ad?) {
            super.onAdLoaded(ad)
            Log.d("bannerAdStatus", "fb onAdLoaded")
        }
    }
    if (MApplication.billingHelper!!.shouldShowAds()) {
        fbBannerAdSmall!!.loadAd()
    }
}
    }
}
