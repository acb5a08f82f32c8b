/*
 * Manages interstitial ads from AdMob and Facebook Audience Network and an AdMob rewarded video,
 * holding one shared object of each in companion state. Load methods create or reuse that object
 * and request a fill; most of them first check the billing helper's shouldShowAds. The two start
 * methods show whichever loaded ad a numeric config selects and move navigation to the next screen
 * into that ad's dismiss or close listener; when no ad is ready they navigate at once. A reward
 * earned with intent false sets stopAds, after which startActivityMediation skips all ads. Load
 * calls must come first, because the show paths only display ads already loaded.
 */
package com.sample.live.navigation.map.adverising

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdSettings
import com.facebook.ads.InterstitialAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.sample.live.navigation.map.R

/**
 * Has no instance state: every member sits in the companion, so all callers share the same ad
 * objects and flags for the life of the process.
 */
class InterstitalAds {

    companion object {

        /**
         * Shared AdMob interstitial, created lazily by whichever of the two AdMob load methods
         * runs first; that first call fixes its ad unit id.
         */
        var mInterstitialAd: com.google.android.gms.ads.InterstitialAd? = null
        /**
         * Shared Facebook interstitial; loadinterstitialadFb replaces it with a new object when it
         * exists but is not loaded.
         */
        var interstitialAd_fb: com.facebook.ads.InterstitialAd? = null
        /**
         * Set to true only when a rewarded video pays out with intent false; no shown code sets it
         * back to false, so ads stay off for the rest of the process.
         */
        var stopAds: Boolean = false
        private var rewardedAd: RewardedAd? = null
        /**
         * Builds a new RewardedAd on every call, dropping the previous one, and requests a fill
         * without the billing check the interstitial loaders use. The load callbacks only log, so
         * showRewardedVideo learns the outcome only through isLoaded.
         */
        fun loadRewardedVideoAd(context: Context, reward_id: String) {

            rewardedAd = RewardedAd(context, reward_id)
            val adLoadCallback: RewardedAdLoadCallback = object : RewardedAdLoadCallback() {
                override fun onRewardedAdLoaded() {
                    // Ad successfully loaded.
                    Log.d("TAG", "The rewarded ad mmmmm't loaded yet.")

                }

                override fun onRewardedAdFailedToLoad(errorCode: Int) {
                    // Ad failed to load.
                    Log.d("TAG", "The rewarded ad xxxxxx't loaded yet.")

                }
            }
            rewardedAd?.loadAd(AdRequest.Builder().build(), adLoadCallback)

        }

        /**
         * The intent flag means "finish the activity when the ad flow ends". If no rewarded ad is
         * loaded, the activity finishes at once when intent is true; otherwise nothing happens.
         * The context is cast to Activity for show(), so callers must pass an Activity there.
         */
        fun showRewardedVideo(context: Context, intent: Boolean, activity: Activity) {


            if (rewardedAd?.isLoaded == true && rewardedAd != null) {
                val adCallback: RewardedAdCallback = object : RewardedAdCallback() {
                    override fun onRewardedAdOpened() {
                        // Ad opened.
                    }

                    override fun onRewardedAdClosed() {
                        // Ad closed.
                        val adLoadCallback: RewardedAdLoadCallback =
                            object : RewardedAdLoadCallback() {
                                override fun onRewardedAdLoaded() {
                                    // Ad successfully loaded.
                                    Log.d("TAG", "The rewarded ad mmm't loaded yet.")
                                }

                                override fun onRewardedAdFailedToLoad(errorCode: Int) {
                                    // Ad failed to load.
                                    if (intent) {
                                        activity.finish()
                                    }
                                }
                            }

                        // Closing the ad finishes the activity when intent is true, whether or not
                        // a reward was earned.
                        Log.d("TAG", "The rewarded ad wasn't loaded yet.")
                        if (intent) {
                            activity.finish()
                        }

                    }

                    // With intent false, the reward sets stopAds, so every later
                    // startActivityMediation call navigates straight away without showing an
                    // interstitial.
                    override fun onUserEarnedReward(reward: RewardItem) {
                        // User earned reward.

                        if (intent) {
                            activity.finish()
                        } else {
                            stopAds = true
                        }

                    }

                    // A failed show ends the flow like a missing ad: finish when intent is true,
                    // no state change otherwise.
                    override fun onRewardedAdFailedToShow(errorCode: Int) {
                        // Ad failed to display.
                        if (intent) {
                            activity.finish()
                        }
                    }
                }
                rewardedAd?.show(context as Activity?, adCallback)
            } else {
                if (intent) {
                    activity.finish()
                }

            }


        }


        /**
         * Calls RTDB.updateApp on every call, then creates the shared AdMob interstitial only if
         * none exists. adIds is used only at creation: a first call with unit A and a later one
         * with unit B keep unit A. A new request is sent only when the ad is not loaded and
         * billing allows ads. The object is returned whether or not it is loaded.
         * MApplication.billingHelper must be set before the first call.
         */
        fun loadInterstitialAd(context: Context, adIds: String): com.google.android.gms.ads.InterstitialAd {
            RTDB.updateApp()

            if (mInterstitialAd == null) {
                Log.d("mInterstitlesAd", "AdMobAd null loaded")

                mInterstitialAd = com.google.android.gms.ads.InterstitialAd(context)
                mInterstitialAd!!.adUnitId = adIds

            }
            if (mInterstitialAd != null && mInterstitialAd!!.isLoaded) {
                Log.d("mInterstitlesAd", "AdMobAd loaded loaded")
            } else {


                if  (MApplication.billingHelper!!.shouldShowAds()){
                    mInterstitialAd!!.loadAd(AdRequest.Builder().build())
                }

                Log.d("mInterstitlesAd", " AdMobAd newReq Intersitle")

            }
            return mInterstitialAd!!
        }


        /**
         * Same create-or-reuse flow as loadInterstitialAd, but the unit id comes from the
         * admob_intersp string and RTDB.updateApp is not called. Both methods fill the same field,
         * so whichever runs first decides the unit for both.
         */
        fun loadInterstitialSpAd(context: Context): com.google.android.gms.ads.InterstitialAd {



            if (mInterstitialAd == null) {
                Log.d("mInterstitlesAd", "AdMobAd Splash Rrequest")
                mInterstitialAd = com.google.android.gms.ads.InterstitialAd(context)
                mInterstitialAd!!.adUnitId = context.getString(R.string.admob_intersp)
            }
            if (mInterstitialAd != null && mInterstitialAd!!.isLoaded) {
                Log.d("mInterstitlesAd", "AdMobAd  Splash Already loaded")

            } else {
                if  (MApplication.billingHelper!!.shouldShowAds()){

                    if (mInterstitialAd != null) {
                        mInterstitialAd!!.loadAd(AdRequest.Builder().build())
                        Log.d("mInterstitlesAd", "Splash Ad is loaded " + mInterstitialAd!!.adUnitId)
                    }

                }
                Log.d("mInterstitlesAd", " AdMobAd  Splash newReq Intersitle")

            }
            return mInterstitialAd!!
        }


        /**
         * Handles three cases. If no Facebook ad exists, one is created with RTDB.facebokAdId and
         * loaded without the billing check; adsIds then only appears in the log. If the ad is
         * already loaded, it is kept. Otherwise a new ad is built with adsIds and loaded only when
         * billing allows ads. It returns the shared object in every case.
         */
        fun loadinterstitialadFb(context: Context, adsIds: String): InterstitialAd {

            // Registers a fixed test device on every call, before any ad object is created.
            AdSettings.addTestDevice("aa77ed60-18b9-4ed6-9626-0a4f96c708f5")


            if (interstitialAd_fb == null) {
                interstitialAd_fb = InterstitialAd(context, RTDB.facebokAdId)
                interstitialAd_fb!!.loadAd()
                Log.d("mInterstitlesAd", "== facebook request ads $adsIds")
            } else if (interstitialAd_fb!!.isAdLoaded && interstitialAd_fb != null) {
                Log.d("mInterstatesAd", "facebook Already loaded")

            } else {
                interstitialAd_fb = InterstitialAd(context, adsIds)
                if  (MApplication.billingHelper!!.shouldShowAds()){

                    if (interstitialAd_fb != null) {
                        interstitialAd_fb!!.loadAd()
                    }

                }

                Log.d("mInterstatesAd", "facebook else request")

            }

            // Replaces any listener set earlier, including the navigating listeners from the start
            // methods. This one only logs and counts clicks, so a later show without a fresh
            // start-method call will not navigate on dismissal.
            interstitialAd_fb!!.setAdListener(object : com.facebook.ads.InterstitialAdListener {
                override fun onInterstitialDisplayed(ad: Ad) {
                    // Interstitial ad displayed callback
                    Log.d("mInterstatesAd", "Displayed")

                }

                override fun onInterstitialDismissed(ad: Ad) {
                    // Interstitial dismissed callback
                    Log.d("mInterstatesAd", "Dismissed")


                }

                override fun onError(ad: Ad, adError: AdError) {
                    // Ad error callback
                    Log.d("mInterstatesAd", "Errors " + adError.errorCode + "d")
                }

                override fun onAdLoaded(ad: Ad) {
                    // Interstitial ad is loaded and ready to be displayed
                    Log.d("mInterstatesAd", "Loaded")

                }

                // Clicks are counted here, while impressions are only logged; only the
                // start-method listeners call addImpression.
                override fun onAdClicked(ad: Ad) {
                    // Ad clicked callback
                    RTDB.addClick()
                    Log.d("mInterstatesAd", "Clicked update RTDB")
                }

                override fun onLoggingImpression(ad: Ad) {
                    // Ad impression logged callback
                    Log.d("mInterstatesAd", "Impression  update RTDB")

                }
            })


            return interstitialAd_fb!!
        }

        // config selects the ad order: 0 Facebook then AdMob, 1 AdMob then Facebook,
        // 2 AdMob only, 3 Facebook only, 4 no ad; any other value behaves like AdMob only
        fun startActivityMediation(context: Activity, newIntent: Intent, config: Double, eventName: String, finish: Boolean) {
            // config is compared with exact Double equality, so a value such as 1.5 falls into the
            // final AdMob-only branch. finish decides whether the current activity finishes after
            // newIntent starts, both on the immediate path and inside the listeners.
            Log.d("ConfigType", "Receive  " + config)
            // stopAds overrides every config value, so no ad object is touched here.
            if (stopAds) {
                if (finish) {
                    context.startActivity(newIntent)
                    context.finish()
                } else {
                    context.startActivity(newIntent)

                }
            } else if (config == 0.0) {
                Log.d("ConfigType", "Receive  " + config)

                // A Facebook ad counts as ready only when it is loaded and not invalidated; an ad
                // that is loaded but invalidated falls through to AdMob.
                if (interstitialAd_fb != null && interstitialAd_fb!!.isAdLoaded && !interstitialAd_fb!!.isAdInvalidated) {
                    interstitialAd_fb!!.show()
                } else {
                    if (mInterstitialAd != null && mInterstitialAd!!.isLoaded) {
                        mInterstitialAd!!.show()
                    } else {
                        if (finish) {
                            context.startActivity(newIntent)
                            context.finish()
                        } else {
                            context.startActivity(newIntent)
                        }
                    }

                    // Set whether or not AdMob was shown. It replaces any earlier listener, so
                    // closing the AdMob ad navigates to this call's newIntent.
                    if (mInterstitialAd != null) {
                        mInterstitialAd!!.adListener = object : AdListener() {
                            override fun onAdClosed() {
                                if (finish) {
                                    context.startActivity(newIntent)
                                    context.finish()
                                } else {
                                    context.startActivity(newIntent)
                                }
                            }

                            override fun onAdImpression() {
                                super.onAdImpression()

                            }
                        }
                    }
                }


                // Set for config 0 on every path, so interstitialAd_fb must already exist, which
                // means loadinterstitialadFb has run. If it is still null, the !! throws.
                interstitialAd_fb!!.setAdListener(object : com.facebook.ads.InterstitialAdListener {
                    override fun onInterstitialDisplayed(ad: Ad) {
                    }

                    override fun onInterstitialDismissed(ad: Ad) {


                        if (finish) {
                            context.startActivity(newIntent)
                            context.finish()
                        } else {
                            context.startActivity(newIntent)
                        }


                    }

                    override fun onError(ad: Ad, adError: AdError) {
                        // Ad error callback
                    }

                    override fun onAdLoaded(ad: Ad) {
                        // Interstitial ad is loaded and ready to be displayed
                    }

                    override fun onAdClicked(ad: Ad) {
                        // Ad clicked callback
                        RTDB.addClick()

                    }

                    // The threshold compares RTDB.ctr with 8.9: at a ctr of 9.0 newIntent starts
                    // as soon as the impression is logged, while at 8.5 navigation waits for
                    // dismissal. The impression is counted in either case.
                    override fun onLoggingImpression(ad: Ad) {

                        // a high click-through rate opens the next screen right away
                        if (RTDB.ctr >= 8.9f) {
                            context.startActivity(newIntent)
                        }

                        RTDB.addImpression()
                        RTDB.gotSnapShot = false

                    }

                })
            } else if (config == 1.0) {

                // Config 1 reverses the order: AdMob first, then Facebook, then direct navigation.
                if (mInterstitialAd != null && mInterstitialAd!!.isLoaded) {
                    mInterstitialAd!!.show()
                } else {
                    if (interstitialAd_fb != null && interstitialAd_fb!!.isAdLoaded && !interstitialAd_fb!!.isAdInvalidated) {
                        interstitialAd_fb!!.show()
                    } else {
                        if (finish) {
                            context.startActivity(newIntent)
                            context.finish()
                        } else {
                            context.startActivity(newIntent)
                        }
                    }

                    // Here the Facebook listener is set only when AdMob was not ready, and only if
                    // a Facebook object exists; no !! is involved.
                    interstitialAd_fb?.let {

                        interstitialAd_fb!!.setAdListener(object : com.facebook.ads.InterstitialAdListener {
                            override fun onInterstitialDisplayed(ad: Ad) {
                            }

                            // A new Facebook load with the fbInter2 placement is started before
                            // navigating. That call replaces this listener with
                            // loadinterstitialadFb's logging listener.
                            override fun onInterstitialDismissed(ad: Ad) {

                                val placementId = context.getString(R.string.fbInter2)
                                loadinterstitialadFb(context, placementId)

                                if (finish) {
                                    context.startActivity(newIntent)
                                    context.finish()
                                } else {
                                    context.startActivity(newIntent)
                                }


                            }

                            override fun onError(ad: Ad, adError: AdError) {
                                // Ad error callback
                            }

                            override fun onAdLoaded(ad: Ad) {
                                // Interstitial ad is loaded and ready to be displayed
                            }

                            override fun onAdClicked(ad: Ad) {
                                // Ad clicked callback
                                RTDB.addClick()

                            }

                            override fun onLoggingImpression(ad: Ad) {

                                // a high click-through rate opens the next screen right away
                                if (RTDB.ctr >= 8.9f) {
                                    context.startActivity(newIntent)
                                }

                                RTDB.addImpression()
                                RTDB.gotSnapShot = false

                            }

                        })

                    }
                }

                // Set for config 1 on both paths. When the ad closes it is reloaded through
                // loadInterstitialAd. Because mInterstitialAd already exists, the admob_inter id
                // does not change the unit. The call only requests a new fill when billing allows
                // ads.
                if (mInterstitialAd != null) {
                    mInterstitialAd!!.adListener = object : AdListener() {
                        override fun onAdClosed() {
                            val adUnitId = context.getString(R.string.admob_inter)
                            loadInterstitialAd(context, adUnitId)

                            if (finish) {
                                context.startActivity(newIntent)
                                context.finish()
                            } else {
                                context.startActivity(newIntent)
                            }
                        }

                        override fun onAdImpression() {
                            super.onAdImpression()

                        }
                    }
                }
            } else if (config == 2.0) {
                Log.d("ConfigType", "Recive  " + config)


                // Config 2 never looks at the Facebook ad.
                if (mInterstitialAd != null && mInterstitialAd!!.isLoaded) {
                    mInterstitialAd!!.show()
                    Log.d("ConfigType", "Recive  " + mInterstitialAd)
                } else {
                    if (finish) {
                        context.startActivity(newIntent)
                        context.finish()
                    } else {
                        context.startActivity(newIntent)
                    }

                }

                if (mInterstitialAd != null) {
                    mInterstitialAd!!.adListener = object : AdListener() {
                        override fun onAdClosed() {
                            if (finish) {
                                context.startActivity(newIntent)
                                context.finish()
                            } else {
                                context.startActivity(newIntent)
                            }
                        }

                        override fun onAdImpression() {
                            super.onAdImpression()

                        }
                    }
                }
            } else if (config == 3.0) {
                Log.d("ConfigType", "Recive  " + config)
                // Config 3 shows only Facebook. As in config 0, the !! listener assignment below
                // requires loadinterstitialadFb to have created the ad.
                if (interstitialAd_fb != null && interstitialAd_fb!!.isAdLoaded && !interstitialAd_fb!!.isAdInvalidated) {
                    interstitialAd_fb!!.show()
                } else {
                    if (finish) {
                        context.startActivity(newIntent)
                        context.finish()
                    } else {
                        context.startActivity(newIntent)
                    }
                }



                interstitialAd_fb!!.setAdListener(object : com.facebook.ads.InterstitialAdListener {
                    override fun onInterstitialDisplayed(ad: Ad) {
                    }

                    override fun onInterstitialDismissed(ad: Ad) {


                        if (finish) {
                            context.startActivity(newIntent)
                            context.finish()
                        } else {
                            context.startActivity(newIntent)
                        }


                    }

                    override fun onError(ad: Ad, adError: AdError) {
                        // Ad error callback
                    }

                    override fun onAdLoaded(ad: Ad) {
                        // Interstitial ad is loaded and ready to be displayed
                    }

                    override fun onAdClicked(ad: Ad) {
                        // Ad clicked callback
                        RTDB.addClick()

                    }

                    // Same impression handling as config 0: the threshold decides early
                    // navigation, and the impression is counted either way.
                    override fun onLoggingImpression(ad: Ad) {

                        // a high click-through rate opens the next screen right away
                        if (RTDB.ctr >= 8.9f) {
                            context.startActivity(newIntent)
                        }

                        RTDB.addImpression()
                        RTDB.gotSnapShot = false
                        // Interstitial ad impression logged callback

                    }

                })
            } else if (config == 4.0) {
                // Config 4 navigates without checking or showing any ad.
                Log.d("ConfigType", "Recive  " + config)

                if (finish) {
                    context.startActivity(newIntent)
                    context.finish()
                } else {
                    context.startActivity(newIntent)
                }
            } else {


                // Any config value not matched above lands here and behaves like config 2.
                Log.d("ConfigType", "Recive  " + config)

                if (mInterstitialAd != null && mInterstitialAd!!.isLoaded) {
                    mInterstitialAd!!.show()
                } else {
                    if (finish) {
                        context.startActivity(newIntent)
                        context.finish()
                    } else {
                        context.startActivity(newIntent)
                    }

                }

                if (mInterstitialAd != null) {
                    mInterstitialAd!!.adListener = object : AdListener() {
                        override fun onAdClosed() {
                            if (finish) {
                                context.startActivity(newIntent)
                                context.finish()
                            } else {
                                context.startActivity(newIntent)
                            }
                        }

                        override fun onAdImpression() {
                            super.onAdImpression()

                        }
                    }
                }
            }

        }


        /**
         * Counterpart of startActivityMediation for screens that return a result: navigation uses
         * startActivityForResult with requsrCode. Only config 3 shows an ad; every other value,
         * and any stopAds setting, leads straight to the activity. With config 3,
         * interstitialAd_fb must already exist, or the first !! throws.
         */
        fun startActivityAdReq(context: Activity, newIntent: Intent, config: Double, eventName: String, requsrCode: Int) {
            if (config == 3.0) {

                if (interstitialAd_fb!!.isAdLoaded && !interstitialAd_fb!!.isAdInvalidated) {
                    interstitialAd_fb!!.show()

                } else {
                    context.startActivityForResult((newIntent), requsrCode)
                }

                interstitialAd_fb!!.setAdListener(object : com.facebook.ads.InterstitialAdListener {
                    override fun onInterstitialDisplayed(ad: Ad) {
                        // Interstitial ad displayed callback
                    }

                    // The result screen starts first, then a Facebook reload with the fbInter4
                    // placement follows. That reload swaps this listener for
                    // loadinterstitialadFb's logging one.
                    override fun onInterstitialDismissed(ad: Ad) {
                        // Interstitial dismissed callback


                        context.startActivityForResult((newIntent), requsrCode)

                        loadinterstitialadFb(context, context.getString(R.string.fbInter4))


                    }

                    override fun onError(ad: Ad, adError: AdError) {
                        // Ad error callback
                    }

                    override fun onAdLoaded(ad: Ad) {
                        // Interstitial ad is loaded and ready to be displayed
                    }

                    // Unlike the mediation listeners, this listener records no clicks or
                    // impressions with RTDB.
                    override fun onAdClicked(ad: Ad) {
                        // Ad clicked callback

                    }

                    override fun onLoggingImpression(ad: Ad) {
                        // Interstitial ad impression logged callback

                    }

                })
            } else if (config == 4.0) {


                context.startActivityForResult((newIntent), requsrCode)
            } else {


                context.startActivityForResult((newIntent), requsrCode)
            }

        }


    }
}
