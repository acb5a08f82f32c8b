/*
 * Shows sixteen tappable category panels and opens the usaWonders screen with the name of the
 * chosen category. onCreate sets the layout, makes several calls to InterstitalAds and
 * NativeMadiation with string resources and ad containers, finds the sixteen LinearLayouts and
 * registers the activity as their click listener, so every tap arrives in onClick. onClick maps
 * the tapped view's id to a fixed category string and sends it under the "selectedAction" extra.
 * onBackPressed replaces the default back behaviour: depending on MApplication.billingHelper, it
 * either calls showRewardedVideo or passes an Intent for MainActivity to startActivityMediation.
 */
package com.sample.live.navigation.map.Activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

import com.sample.live.navigation.map.R
import com.sample.live.navigation.map.adverising.InterstitalAds
import com.sample.live.navigation.map.adverising.MApplication
import com.belmevik.booklayout.adverising.NativeMadiation

class usaExplore : AppCompatActivity(), View.OnClickListener {

    /**
     * Created along with the activity and used only once in onCreate, where it receives the two ad
     * containers found in the layout.
     */
    var nativeMadiation: NativeMadiation = NativeMadiation()
    /**
     * The sixteen ll_catg fields stay null until onCreate assigns each one from the layout id of
     * the same number; the later !! calls throw if the layout lacks any of these ids.
     */
    var ll_catg1: LinearLayout? = null
    var ll_catg2: LinearLayout? = null
    var ll_catg3: LinearLayout? = null
    var ll_catg4: LinearLayout? = null
    var ll_catg5: LinearLayout? = null
    var ll_catg6: LinearLayout? = null
    var ll_catg7: LinearLayout? = null
    var ll_catg8: LinearLayout? = null
    var ll_catg9: LinearLayout? = null
    var ll_catg10: LinearLayout? = null
    var ll_catg11: LinearLayout? = null
    var ll_catg12: LinearLayout? = null
    var ll_catg13: LinearLayout? = null
    var ll_catg14: LinearLayout? = null
    var ll_catg15: LinearLayout? = null
    var ll_catg16: LinearLayout? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the findViewById calls below, or every lookup would return
        // null.
        setContentView(R.layout.activity_usa_explore)


        // Each creation of the activity repeats these InterstitalAds calls, each with its own
        // string resource.
        InterstitalAds.loadRewardedVideoAd(this,getString(R.string.admobRewarded))


        // Both ad containers are looked up here and passed together to loadAdMobNative further
        // down.
        val flAdplaceholder = findViewById<FrameLayout>(R.id.fl_adplaceholder)
        val nativeAdContainer = findViewById<com.facebook.ads.NativeAdLayout>(R.id.native_ad_container)
        InterstitalAds.loadInterstitialAd(this, getString(R.string.admob_inter))
        InterstitalAds.loadinterstitialadFb(
            this,
            getString(R.string.fbInter1)
        )


        ll_catg1 = findViewById(R.id.ll_catg1)
        ll_catg2 = findViewById(R.id.ll_catg2)
        ll_catg3 = findViewById(R.id.ll_catg3)
        ll_catg4 = findViewById(R.id.ll_catg4)
        ll_catg5 = findViewById(R.id.ll_catg5)
        ll_catg6 = findViewById(R.id.ll_catg6)
        ll_catg7 = findViewById(R.id.ll_catg7)
        ll_catg8 = findViewById(R.id.ll_catg8)
        ll_catg9 = findViewById(R.id.ll_catg9)
        ll_catg10 = findViewById(R.id.ll_catg10)
        ll_catg11 = findViewById(R.id.ll_catg11)
        ll_catg12 = findViewById(R.id.ll_catg12)
        ll_catg13 = findViewById(R.id.ll_catg13)
        ll_catg14 = findViewById(R.id.ll_catg14)
        ll_catg15 = findViewById(R.id.ll_catg15)
        ll_catg16 = findViewById(R.id.ll_catg16)

        // Only the two ad containers are passed in, so the category panels and their listeners do
        // not depend on this call.
        nativeMadiation.loadAdMobNative(this, flAdplaceholder, nativeAdContainer)
        // The activity is the single listener for all sixteen panels, and onClick tells them apart
        // by view id.
        ll_catg1!!.setOnClickListener(this)
        ll_catg2!!.setOnClickListener(this)
        ll_catg3!!.setOnClickListener(this)
        ll_catg4!!.setOnClickListener(this)
        ll_catg5!!.setOnClickListener(this)
        ll_catg6!!.setOnClickListener(this)
        ll_catg7!!.setOnClickListener(this)
        ll_catg8!!.setOnClickListener(this)
        ll_catg9!!.setOnClickListener(this)
        ll_catg10!!.setOnClickListener(this)
        ll_catg11!!.setOnClickListener(this)
        ll_catg12!!.setOnClickListener(this)
        ll_catg13!!.setOnClickListener(this)
        ll_catg14!!.setOnClickListener(this)
        ll_catg15!!.setOnClickListener(this)
        ll_catg16!!.setOnClickListener(this)
    }

    /**
     * Each branch builds an Intent for usaWonders and puts one category name under the key
     * "selectedAction"; for example, tapping ll_catg10 starts usaWonders with selectedAction =
     * "Museum". The strings are sent verbatim, so editing any of them, spelling included, changes
     * what usaWonders receives.
     */
    override fun onClick(view: View?) {
        // A view whose id matches no branch does nothing, because the when has no else branch.
        when (view!!.id) {
            R.id.ll_catg1 -> {
                val intent1 = Intent(this, usaWonders::class.java)
                intent1.putExtra("selectedAction", "Airport")
                startActivity(intent1)
            }
            R.id.ll_catg2 -> {
                val intent2 = Intent(this, usaWonders::class.java)
                intent2.putExtra("selectedAction", "Beaches")
                startActivity(intent2)
            }
            R.id.ll_catg3 -> {
                val intent3 = Intent(this, usaWonders::class.java)
                intent3.putExtra("selectedAction", "Bridges")
                startActivity(intent3)
            }
            R.id.ll_catg4 -> {
                val intent4 = Intent(this, usaWonders::class.java)
                intent4.putExtra("selectedAction", "Educational Places")
                startActivity(intent4)
            }
            R.id.ll_catg5 -> {
                val intent5 = Intent(this, usaWonders::class.java)
                intent5.putExtra("selectedAction", "Goverment Places")
                startActivity(intent5)
            }
            R.id.ll_catg6 -> {
                val intent6 = Intent(this, usaWonders::class.java)
                intent6.putExtra("selectedAction", "Historical Places")
                startActivity(intent6)
            }
            R.id.ll_catg7 -> {
                val intent7 = Intent(this, usaWonders::class.java)
                intent7.putExtra("selectedAction", "Ice Rinks")
                startActivity(intent7)
            }
            R.id.ll_catg8 -> {
                val intent8 = Intent(this, usaWonders::class.java)
                intent8.putExtra("selectedAction", "Kids Places")
                startActivity(intent8)
            }
            R.id.ll_catg9 -> {
                val intent9 = Intent(this, usaWonders::class.java)
                intent9.putExtra("selectedAction", "Library")
                startActivity(intent9)
            }
            R.id.ll_catg10 -> {
                val intent10 = Intent(this, usaWonders::class.java)
                intent10.putExtra("selectedAction", "Museum")
                startActivity(intent10)
            }
            R.id.ll_catg11 -> {
                val intent11 = Intent(this, usaWonders::class.java)
                intent11.putExtra("selectedAction", "Religious Places")
                startActivity(intent11)
            }
            R.id.ll_catg12 -> {
                val intent12 = Intent(this, usaWonders::class.java)
                intent12.putExtra("selectedAction", "Safari Parks")
                startActivity(intent12)
            }
            R.id.ll_catg13 -> {
                val intent13 = Intent(this, usaWonders::class.java)
                intent13.putExtra("selectedAction", "Skyscrapers")
                startActivity(intent13)
            }
            R.id.ll_catg14 -> {
                val intent14 = Intent(this, usaWonders::class.java)
                intent14.putExtra("selectedAction", "Sports and Playgrounds")
                startActivity(intent14)
            }
            R.id.ll_catg15 -> {
                val intent15 = Intent(this, usaWonders::class.java)
                intent15.putExtra("selectedAction", "Wonder Places")
                startActivity(intent15)
            }
            R.id.ll_catg16 -> {
                val intent16 = Intent(this, usaWonders::class.java)
                intent16.putExtra("selectedAction", "Zoo")
                startActivity(intent16)
            }
        }
    }

    /**
     * super.onBackPressed is never called, so back does not simply close this screen; one of the
     * two branches below decides what happens.
     */
    override fun onBackPressed() {
        // billingHelper must be initialised before back is pressed, since !! throws on null. When
        // shouldShowAds returns true, showRewardedVideo receives this activity as both its first
        // and its third argument, together with true.
        if (MApplication.billingHelper!!.shouldShowAds()) {
            InterstitalAds.showRewardedVideo(this,true,this)

        } else {
            // Otherwise an Intent for MainActivity is passed along with 1.0, the tag
            // "streeetviewback" and true; what these arguments control is decided inside
            // startActivityMediation.
            InterstitalAds.startActivityMediation(
                this,
                Intent(this, MainActivity::class.java),
                1.0,
                "streeetviewback",true
            )
        }
    }
}
