package com.sample.live.navigation.map.panels

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.belmevik.booklayout.adverising.NativeMadiation
import com.facebook.ads.NativeAdLayout
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.sample.live.navigation.map.Activities.EarthMap
import com.sample.live.navigation.map.Activities.MainActivity
import com.sample.live.navigation.map.Activities.usaExplore
import com.sample.live.navigation.map.Activities.usaWonders
import com.sample.live.navigation.map.R
import com.sample.live.navigation.map.adverising.FbAdInfoModel
import com.sample.live.navigation.map.adverising.InterstitalAds
import com.sample.live.navigation.map.adverising.RTDB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.sample.live.navigation.map.freshProcess

@RunWith(RobolectricTestRunner::class)
class AdsNoFillTest {
    @Before
    fun reset() = freshProcess()

    /** A home tile goes through the mediation: with no ad to show, the next screen opens, once. */
    @Test
    fun homeTileOpensItsScreenWithNoFill() {
        val main = launchMain()
        main.findViewById<View>(R.id.ll_earthMap).performClick()
        idle(2000)
        assertEquals(EarthMap::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertNull(shadowOf(main).nextStartedActivity)
        assertFalse(main.isFinishing)
    }

    @Test
    fun everyConfigOpensTheNextScreenOnceAndFinishesOnlyWhenAsked() {
        for (config in listOf(0.0, 1.0, 2.0, 3.0, 4.0)) for (finish in listOf(true, false)) {
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            // as the screens do before any mediation
            InterstitalAds.loadInterstitialAd(host, host.getString(R.string.admob_inter))
            InterstitalAds.loadinterstitialadFb(host, host.getString(R.string.fbInter1))
            val next = Intent(host, usaExplore::class.java)
            InterstitalAds.startActivityMediation(host, next, config, "test", finish)
            idle()
            val case = "config $config finish $finish"
            assertEquals(case, usaExplore::class.java.name, shadowOf(host).nextStartedActivity?.component?.className)
            assertNull(case, shadowOf(host).nextStartedActivity)
            assertEquals(case, finish, host.isFinishing)
        }
    }

    /** Home's native ad (AdMob, Facebook, AdMob once more) and the exit panel's (AdMob only) leave their containers hidden and empty. */
    @Test
    fun nativesLeaveTheirContainersHidden() {
        val main = launchMain()
        idle(2000)
        val home = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.first().requireView()
        assertEquals(View.GONE, home.findViewById<FrameLayout>(R.id.fl_adplaceholder).visibility)
        assertEquals(0, home.findViewById<FrameLayout>(R.id.fl_adplaceholder).childCount)
        assertEquals(0, home.findViewById<NativeAdLayout>(R.id.native_ad_container).childCount)

        main.onBackPressed()
        idle()
        val exit = main.findViewById<View>(R.id.rl_exit)
        assertEquals(View.GONE, exit.findViewById<FrameLayout>(R.id.fl_adplaceholder).visibility)
        assertEquals(0, exit.findViewById<NativeAdLayout>(R.id.native_ad_container).childCount)
    }

    /** With no fill anywhere, a native load asks AdMob, then Facebook, then AdMob once more, and stops. */
    @Test
    fun nativeFallbackStopsWhenNeitherFills() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val mediation = NativeMadiation()
        mediation.loadAdMobNative(host, FrameLayout(host), NativeAdLayout(host))
        val facebookAds = HashSet<Any>()
        repeat(50) { idle(100); mediation.nativeAd?.let { facebookAds.add(it) } }
        assertEquals(1, facebookAds.size)
        assertFalse(mediation.adLoader!!.isLoading)
    }

    /** The AdMob banner is placed, fails, the Facebook banner fails after it: the container ends up empty. */
    @Test
    fun bannerLeavesItsContainerEmpty() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, usaWonders::class.java).putExtra("selectedAction", "Zoo")
        val screen = Robolectric.buildActivity(usaWonders::class.java, intent).setup().get()
        assertEquals(1, screen.findViewById<ViewGroup>(R.id.bannerAd).childCount)
        idle()
        assertEquals(0, screen.findViewById<ViewGroup>(R.id.bannerAd).childCount)
    }

    /** Back on the explore screen asks for the rewarded video with finish: with none loaded, the screen finishes. */
    @Test
    fun rewardedVideoWithFinishAskedFinishes() {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(usaExplore::class.java, Intent(app, usaExplore::class.java)).setup().get()
        idle()
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    /** A click or an impression is written only after a snapshot, and at most one write per snapshot. */
    @Test
    fun rtdbCountsOnlyAfterASnapshot() {
        val ref = FirebaseDatabase.getInstance().getReference("VoiceNavigation")
        var stored: FbAdInfoModel? = null
        ref.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { stored = snapshot.getValue(FbAdInfoModel::class.java) }
            override fun onCancelled(error: DatabaseError) {}
        })
        ref.setValue(FbAdInfoModel("3", "200", "fb-id", "admob-id"))
        idle()
        RTDB.gotSnapShot = false // listeners left by earlier tests in this process may have heard the write

        RTDB.addClick()
        RTDB.addImpression()
        idle()
        assertEquals("3" to "200", stored!!.clicks to stored!!.imps)

        RTDB.updateApp()
        idle()
        RTDB.addClick()
        RTDB.addImpression() // same snapshot: dropped
        idle()
        assertEquals("4" to "200", stored!!.clicks to stored!!.imps)

        RTDB.addImpression() // the click's write came back as a new snapshot
        idle()
        assertEquals("4" to "201", stored!!.clicks to stored!!.imps)
    }
}
