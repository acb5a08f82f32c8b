/*
 * Launches the main screen after the splash and drives its overlay panels (ads alert, ads block,
 * languages, exit) by clicking their buttons and pressing Back. Each test checks which panels are
 * visible, whether the activity finishes and which intents it starts. Every step ends with this
 * package's idle helper, which advances the main looper by a fixed time instead of draining it.
 */
package com.sample.live.navigation.map.panels

import android.content.Intent
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.sample.live.navigation.map.Activities.FirstScreen
import com.sample.live.navigation.map.Activities.MainActivity
import com.sample.live.navigation.map.R
import com.sample.live.navigation.map.adverising.MApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.sample.live.navigation.map.freshProcess

@RunWith(RobolectricTestRunner::class)
class PanelsTest {
    /**
     * freshProcess runs before every test; these tests count on each test's first launch behaving
     * as a first run, since the ads alert's once-only flag is static state on FirstScreen.
     */
    @Before
    fun reset() = freshProcess()

    /**
     * Returns the raw View visibility constant, which is compared against View.VISIBLE or
     * View.GONE.
     */
    private fun MainActivity.panel(id: Int) = findViewById<View>(id).visibility
    /**
     * Clicks, then advances the looper 500 ms so work queued by the click has run before the
     * assertions.
     */
    private fun MainActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle(500)
    }

    @Test
    fun adsAlertShowsOnFirstMainScreen() {
        val main = launchMain()
        assertEquals(View.VISIBLE, main.panel(R.id.dialog_adsAlert))
    }

    @Test
    fun adsAlertShowsOnlyOnceAndCancelHidesIt() {
        val first = launchMain()
        first.click(R.id.btnCancel)
        assertEquals(View.GONE, first.panel(R.id.dialog_adsAlert))
        // The second launch below runs in the same process, so with this flag still false it keeps
        // the alert hidden.
        assertFalse(FirstScreen.firstime)

        val second = launchMain()
        assertEquals(View.GONE, second.panel(R.id.dialog_adsAlert))
    }

    /** No rewarded ad ever loads: Watch hides the panel and leaves the screen open. */
    @Test
    fun adsBlockWatchWithNoRewardedAd() {
        val main = launchMain()
        main.click(R.id.getVideoAd)
        assertEquals(View.VISIBLE, main.panel(R.id.dialog_adsBlock))

        main.click(R.id.btnWatch)
        assertEquals(View.GONE, main.panel(R.id.dialog_adsBlock))
        assertFalse(main.isFinishing)
        // A null nextStartedActivity means this screen started no intent at all.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    /** Both purchase buttons buy nothing here: their panel hides, nothing opens, ads stay on. */
    @Test
    fun purchaseButtonsBuyNothingAndHideTheirPanel() {
        val main = launchMain()
        // btnpurchase2 sits on the ads alert and btnpurchase on the ads block panel, as the
        // visibility check after each click shows.
        main.click(R.id.btnpurchase2)
        assertEquals(View.GONE, main.panel(R.id.dialog_adsAlert))

        main.click(R.id.getVideoAd)
        main.click(R.id.btnpurchase)
        assertEquals(View.GONE, main.panel(R.id.dialog_adsBlock))

        assertNull(shadowOf(main).nextStartedActivity)
        // No purchase was recorded, so the billing helper still reports that ads should show.
        assertTrue(MApplication.billingHelper!!.shouldShowAds())
    }

    /** Back with the drawer open closes the drawer only; the next Back shows the exit panel. */
    @Test
    fun backShowsExitPanelAndNoHidesIt() {
        val main = launchMain()
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        // No frames are drawn here, so the drawer's slide is finished by hand, as a drawn frame would.
        main.click(R.id.ic_more_nav)
        drawer.computeScroll()
        idle()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        main.onBackPressed()
        idle()
        drawer.computeScroll()
        idle()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertEquals(View.GONE, main.panel(R.id.rl_exit))

        main.onBackPressed()
        idle()
        assertEquals(View.VISIBLE, main.panel(R.id.rl_exit))
        assertFalse(main.isFinishing)

        // No dismisses the exit panel without finishing, unlike Yes in the last test.
        main.click(R.id.btnNo)
        assertEquals(View.GONE, main.panel(R.id.rl_exit))
        assertFalse(main.isFinishing)
    }

    /** Back closes the other panels first, so only the exit panel shows. */
    @Test
    fun backHidesTheOtherPanels() {
        val main = launchMain()
        // Three panels are now open at once: the ads alert from launch, the ads block from this
        // click and the languages list from the drawer.
        main.click(R.id.getVideoAd)
        clickDrawerItem(main, R.string.menu_change_lang)
        assertEquals(View.VISIBLE, main.panel(R.id.rlLanguages))
        main.onBackPressed()
        idle()
        assertEquals(View.GONE, main.panel(R.id.dialog_adsAlert))
        assertEquals(View.GONE, main.panel(R.id.dialog_adsBlock))
        assertEquals(View.GONE, main.panel(R.id.rlLanguages))
        assertEquals(View.VISIBLE, main.panel(R.id.rl_exit))
    }

    @Test
    fun exitPanelRateOpensStoreAndYesCloses() {
        val main = launchMain()
        // Back with no drawer open shows the exit panel; Rate then hides it and opens the store
        // page for this app's own package name.
        main.onBackPressed()
        main.click(R.id.btnRate)
        assertEquals(View.GONE, main.panel(R.id.rl_exit))
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=${main.packageName}", store.dataString)
        assertFalse(main.isFinishing)

        main.onBackPressed()
        main.click(R.id.btnYes)
        // Yes, unlike Rate and No, finishes the activity.
        assertTrue(main.isFinishing)
    }
}
