/*
 * Loads native ads from AdMob and from Facebook Audience Network into containers the calling
 * activity supplies, and makes requests only when MApplication.billingHelper.shouldShowAds()
 * allows them. Each AdMob method builds an AdLoader. On success the loader inflates a
 * UnifiedNativeAdView, fills it and adds it to a FrameLayout. In the non-splash method, a failure
 * hides that frame and hands off to loadNativeAdFacebook, which fills a NativeAdLayout through
 * inflateAd. The class holds the current ad of each network and the last built adLoader, and the
 * Facebook error path reuses that loader. Each new ad destroys the previous one from the same
 * network, and destroyNativeAds releases both.
 */
package com.belmevik.booklayout.adverising

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdIconView
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.sample.live.navigation.map.R
import com.sample.live.navigation.map.adverising.MApplication

class NativeMadiation {
    /**
     * Current Facebook ad. It is replaced on every loadNativeAdFacebook call, and onAdLoaded
     * compares it by identity to ignore callbacks from ads it has replaced.
     */
    var nativeAd: NativeAd? = null
    /**
     * Last AdMob ad delivered to a success callback. It is destroyed when a newer one arrives or
     * in destroyNativeAds.
     */
    private var nativeAdMob:UnifiedNativeAd?=null
    /**
     * Root of the last inflated Facebook layout, set by inflateAd and read by it to find the asset
     * views.
     */
    private var adView: LinearLayout? = null
    /**
     * Most recently built loader from either AdMob method. A Facebook error reloads it, so the
     * retry uses whichever frame and failure handling that method wired in.
     */
    var adLoader: AdLoader?=null

    /**
     * Splash variant of loadAdMobNative: it never sets the frame to VISIBLE on success, never
     * falls back to Facebook, and does not use nativeAdLayout.
     */
    fun loadAdMobNativeSplash(context: Activity, frameLayout: FrameLayout, nativeAdLayout: NativeAdLayout){
        // Drops any earlier ad view so the frame starts empty for this request.
        frameLayout.removeAllViews()
        val builder=AdLoader.Builder(context,context.getString(R.string.admob_native))
        builder.forUnifiedNativeAd {unifiedNativeAd->
            if (nativeAdMob!=null){
                // Releases the ad being replaced before the field is overwritten, since only one
                // AdMob ad reference is kept.
                nativeAdMob!!.destroy()
            }
            nativeAdMob=unifiedNativeAd
            // Inflated without a parent; the frame supplies layout params when the view is added
            // below.
            val adView=context.layoutInflater.inflate(R.layout.ads_admob_native_view,null)as UnifiedNativeAdView
            populateUnifiedNativeAdView(unifiedNativeAd,adView)
            frameLayout.addView(adView)
        }
        try {
            // If building the video options throws, the exception is printed and the loader is
            // still built without them.
            val videoOptions=VideoOptions.Builder().build()
            val adOptions=NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
            builder.withNativeAdOptions(adOptions)
        }catch (e:Exception){
            e.printStackTrace()
        }
        adLoader=builder.withAdListener(object :AdListener(){
            // A failure hides the frame; the error code in p0 is not inspected.
            override fun onAdFailedToLoad(p0: Int) {
                if (MApplication.billingHelper!!.shouldShowAds()){
                    frameLayout.visibility = View.GONE
                }
                else{
                    frameLayout.visibility=View.GONE
                }
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
            }
        }).build()
        if (adLoader!=null){
            // When ads are not allowed no request is made, so no callback runs and the frame stays
            // empty; billingHelper must be non-null or the !! throws.
            if(MApplication.billingHelper!!.shouldShowAds()) {
                adLoader!!.loadAd(AdRequest.Builder().build())
            }
        }
    }

    fun loadAdMobNative(context: Activity, frameLayout: FrameLayout, nativeAdLayout: NativeAdLayout){
        frameLayout.removeAllViews()
        // Fresh on each call and captured by the listener, so each call to loadAdMobNative permits
        // one Facebook fallback.
        var triedFacebook = false
        val builder=AdLoader.Builder(context,context.getString(R.string.admob_native))
        builder.forUnifiedNativeAd {unifiedNativeAd->
            if (nativeAdMob!=null){
                nativeAdMob!!.destroy()
            }
            nativeAdMob=unifiedNativeAd
            val adView=context.layoutInflater.inflate(R.layout.ads_admob_native_view,null)as UnifiedNativeAdView
            populateUnifiedNativeAdView(unifiedNativeAd,adView)
            frameLayout.addView(adView)
            // Makes the frame visible again, undoing a GONE set by an earlier failure on the same
            // frame.
            frameLayout.visibility = View.VISIBLE

        }
        try {
            val videoOptions=VideoOptions.Builder().build()
            val adOptions=NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
            builder.withNativeAdOptions(adOptions)
        }catch (e:Exception){
            e.printStackTrace()
        }
        adLoader=builder.withAdListener(object :AdListener(){
            override fun onAdFailedToLoad(p0: Int) {
                if (MApplication.billingHelper!!.shouldShowAds()){
                    frameLayout.visibility = View.GONE
                    // Only the non-splash loader falls back to Facebook, which fills
                    // nativeAdLayout while the AdMob container stays hidden.
                    // Once per load: a retried AdMob failure does not ask Facebook again.
                    if (triedFacebook) return
                    triedFacebook = true
                    loadNativeAdFacebook(context,nativeAdLayout)
                }
                else{
                    frameLayout.visibility=View.GONE
                }
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
            }
        }).build()
        if (adLoader!=null){
            if(MApplication.billingHelper!!.shouldShowAds()) {
                adLoader!!.loadAd(AdRequest.Builder().build())
            }
        }
    }
    /**
     * Finds each asset view by id in the ads_admob_native_view layout and fills it from the ad. It
     * assigns adView.nativeAd only after the asset views are bound and populated.
     */
    fun populateUnifiedNativeAdView(
        nativeAdMob: UnifiedNativeAd,
        adView: UnifiedNativeAdView
    ) {
        adView.mediaView = adView.findViewById(R.id.ad_media)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        // Some assets are guaranteed to be in every UnifiedNativeAd.
        (adView.headlineView as TextView).text = nativeAdMob.headline
        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAdMob.body == null) {
            // Missing text assets use INVISIBLE, so they keep their space in the layout.
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAdMob.body
        }

        if (nativeAdMob.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            adView.callToActionView!!.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAdMob.callToAction
        }

        if (nativeAdMob.icon == null) {
            // A missing icon uses GONE instead, which collapses its space.
            adView.iconView!!.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                nativeAdMob.icon!!.drawable
            )
            adView.iconView!!.visibility = View.VISIBLE
        }

        if (nativeAdMob.price == null) {
            adView.priceView!!.visibility = View.INVISIBLE
        } else {
            adView.priceView!!.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAdMob.price
        }

        if (nativeAdMob.store == null) {
            adView.storeView!!.visibility = View.INVISIBLE
        } else {
            adView.storeView!!.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAdMob.store
        }

        if (nativeAdMob.starRating == null) {
            adView.starRatingView!!.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating =
                nativeAdMob.starRating!!.toFloat()
            // starRating is a Double narrowed to Float for the RatingBar, for example 4.5 becomes
            // 4.5f.
            adView.starRatingView!!.visibility = View.VISIBLE
        }

        if (nativeAdMob.advertiser == null) {
            adView.advertiserView!!.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAdMob.advertiser
            adView.advertiserView!!.visibility = View.VISIBLE
        }

        adView.nativeAd=nativeAdMob
        val vc = nativeAdMob.videoController
        // Video lifecycle callbacks are attached only to ads with video content; onVideoEnd does
        // nothing beyond the base call.
        if (vc.hasVideoContent()) {
            vc.videoLifecycleCallbacks= object : VideoController.VideoLifecycleCallbacks() {
                override fun onVideoEnd() {
                    super.onVideoEnd()
                }
            }
        }
    }

    /**
     * Replaces the current Facebook ad with a new one for the fbNative1 placement, attaches a
     * listener that either inflates the ad or retries AdMob, and requests a load only when ads are
     * allowed.
     */
    fun loadNativeAdFacebook(context: Activity, nativeAdLayout: NativeAdLayout) {

        nativeAdLayout.removeAllViews()
        // The old ad is destroyed before the field is reassigned, and onAdLoaded's identity check
        // ignores any late callback from it.
        nativeAd?.destroy()
        nativeAd = NativeAd(context, context.getString(R.string.fbNative1))
        nativeAd!!.setAdListener(object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad) {
            }

            override fun onError(ad: Ad, adError: AdError) {
                if (MApplication.billingHelper!!.shouldShowAds()){
                    // Precondition: adLoader must already be built by one of the AdMob load
                    // methods, or this throws. A Facebook error retries AdMob, and an AdMob
                    // failure in loadAdMobNative tries Facebook only once per load, so while both
                    // keep failing the requests stop after that retry.
                    adLoader!!.loadAd(AdRequest.Builder().build())
                }
                // The failure is logged whether or not AdMob was retried.
                Log.d("nativeClass", "facebook Failed")

            }

            override fun onAdLoaded(ad: Ad) {
                // Only the ad currently stored in nativeAd is shown; a callback for any other
                // instance returns without touching the layout.
                if (nativeAd == null || nativeAd !== ad) {
                    return
                }
                // Inflate Native Ad into Container

                try {
                    // Any exception while building the views is printed and swallowed, so the
                    // layout may be left partly filled.
                    inflateAd(context, nativeAd!!, nativeAdLayout)

                } catch (e: Exception) {
                    e.printStackTrace()

                }

            }

            override fun onAdClicked(ad: Ad) {
            }

            override fun onLoggingImpression(ad: Ad) {
            }


        })
        try {
            // A null billingHelper makes the !! throw NullPointerException, which the catch
            // absorbs, so the load is silently skipped.
            if (MApplication.billingHelper!!.shouldShowAds()){
                nativeAd!!.loadAd()
            }
        } catch (e: NullPointerException) {
        }

    }

    /**
     * Builds the Facebook ad UI inside nativeAdLayout, adds the ad options view, fills the text
     * assets, then registers the title and call-to-action for clicks.
     */
    private fun inflateAd(
        context: Activity,
        nativeAd: NativeAd,
        nativeAdLayout: NativeAdLayout
    ) {

        // Clears any earlier view registration for this ad before the views are registered again
        // below.
        nativeAd.unregisterView()
        val inflater = LayoutInflater.from(context)
        // The parent is passed for layout params with attachToRoot false, and the view is then
        // added explicitly.
        adView = inflater.inflate(R.layout.ads_fb_native_views, nativeAdLayout, false) as LinearLayout
        nativeAdLayout.addView(adView)
        // Add the AdOptionsView
        val adChoicesContainer = context.findViewById(R.id.ad_choices_container) as LinearLayout
        val adOptionsView = AdOptionsView(context, nativeAd, nativeAdLayout)
        adChoicesContainer.removeAllViews()
        // Index 0 places the options view first in the cleared container.
        adChoicesContainer.addView(adOptionsView, 0)

        // Create native UI using the ad metadata.
        val nativeAdIcon = adView!!.findViewById(R.id.native_ad_icon) as AdIconView
        val nativeAdTitle = adView!!.findViewById(R.id.native_ad_title) as TextView
        val nativeAdMedia = adView!!.findViewById(R.id.native_ad_media) as MediaView
        val nativeAdSocialContext = adView!!.findViewById(R.id.native_ad_social_context) as TextView
        val nativeAdBody = adView!!.findViewById(R.id.native_ad_body) as TextView
        val sponsoredLabel = adView!!.findViewById(R.id.native_ad_sponsored_label) as TextView
        val nativeAdCallToAction = adView!!.findViewById(R.id.native_ad_call_to_action) as Button

        // Setting the Text
        nativeAdTitle.text = nativeAd.advertiserName
        nativeAdBody.text = nativeAd.adBodyText
        nativeAdSocialContext.text = nativeAd.adSocialContext
        // With no call to action the button keeps its space but is not shown.
        nativeAdCallToAction.visibility = if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdCallToAction.text = nativeAd.adCallToAction
        sponsoredLabel.text = nativeAd.sponsoredTranslation

        // You can use the following to specify the clickable areas.
        val clickableViews = ArrayList<View>()
        try {
            clickableViews.add(nativeAdTitle)
            clickableViews.add(nativeAdCallToAction)
            // Register the Title and CTA button to listen for clicks.
            nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon as com.facebook.ads.MediaView, clickableViews
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Releases whichever of the two current ads exist; adLoader is left as it is.
     */
    fun destroyNativeAds(){
        nativeAd?.destroy()
        nativeAdMob?.destroy()
    }
}
