/*
 * Robolectric tests for the navigation drawer on the main screen: rate, more apps, terms, privacy
 * policy, share and remove ads. Each test starts from freshProcess, launches the main screen and
 * picks entries with clickDrawerItem, then reads the intents that were started through the shadow
 * activity. One test makes only the store page resolvable, to show which entries then start
 * nothing and which fall back to the store page.
 */
package com.sample.live.navigation.map.panels

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import com.sample.live.navigation.map.R
import com.sample.live.navigation.map.adverising.MApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.sample.live.navigation.map.freshProcess

@RunWith(RobolectricTestRunner::class)
class DrawerTest {
    @Before
    fun reset() = freshProcess()

    @Test
    fun rateOpensTheStorePage() {
        val main = launchMain()
        clickDrawerItem(main, R.string.menu_rate)
        val sent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sent.action)
        assertEquals("market://details?id=${main.packageName}", sent.dataString)
    }

    @Test
    fun otherLinksSendTheirIntents() {
        val main = launchMain()
        // The store page with this package's id, which the share text has to contain.
        val store = "https://play.google.com/store/apps/details?id=${main.packageName}"

        clickDrawerItem(main, R.string.menu_more_apps)
        val more = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, more.action)
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", more.dataString)

        clickDrawerItem(main, R.string.menu_terms)
        val terms = shadowOf(main).nextStartedActivity
        assertEquals("https://disclaimer.example/home", terms.dataString)
        // Terms is started with FLAG_ACTIVITY_NEW_TASK set.
        assertTrue(terms.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        clickDrawerItem(main, R.string.menu_privacy_policy)
        val privacy = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals("https://privacy.example/home", privacy.dataString)

        clickDrawerItem(main, R.string.menu_share)
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertEquals(main.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(store))
        // Share leaves exactly one started intent, the chooser, with nothing else queued.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    /** With no browser or store app: rate and share open nothing; both privacy entries fall back to the store page. */
    @Test
    fun linksWithNoAppToOpenThem() {
        val main = launchMain()
        val storePage = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${main.packageName}"))
        // With this check on, starting an intent that no activity resolves throws
        // ActivityNotFoundException instead of being recorded, so the entries below must cope with
        // that for the test to go on.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // Only the store page is made resolvable; the rate and share intents, and the terms and
        // privacy pages, match no activity.
        shadowOf(main.packageManager).addResolveInfoForIntent(storePage, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "store.app"; name = "store.app.Details" }
        })

        clickDrawerItem(main, R.string.menu_rate)
        clickDrawerItem(main, R.string.menu_share)
        // Neither rate nor share recorded a started intent.
        assertNull(shadowOf(main).nextStartedActivity)

        clickDrawerItem(main, R.string.menu_terms)
        // Terms falls back to the store page, and privacy below does the same.
        assertEquals(storePage.dataString, shadowOf(main).nextStartedActivity.dataString)
        clickDrawerItem(main, R.string.menu_privacy_policy)
        assertEquals(storePage.dataString, shadowOf(main).nextStartedActivity.dataString)
    }

    /** The billing client never initialises here: Remove Ads buys nothing, starts nothing, and ads stay on. */
    @Test
    fun removeAdsBuysNothing() {
        val main = launchMain()
        clickDrawerItem(main, R.string.menu_remove_ads)
        assertNull(shadowOf(main).nextStartedActivity)
        // billingHelper is not null, and it still reports that ads should be shown after the tap.
        assertTrue(MApplication.billingHelper!!.shouldShowAds())
    }
}
