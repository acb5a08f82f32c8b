/*
 * Tests the USA places flow, where sixteen tiles on the explore screen each start the places
 * screen and its list mixes place rows with ad rows. openTile taps a tile, parcels the started
 * intent and builds the places screen from it. shown reads every row and names ad rows "Ads" once
 * their loading text is checked. withAds builds the expected rows from usaData by inserting the ad
 * slots. Further tests check the data's coordinates and leaving through back. The last tests feed
 * fake native ads to the adapter with setAdsList2 and check that each ad slot binds its own ad.
 */
package com.sample.live.navigation.map.screens

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.sample.live.navigation.map.Activities.usaExplore
import com.sample.live.navigation.map.Activities.usaWonders
import com.sample.live.navigation.map.Adapter.adapterWithNative
import com.sample.live.navigation.map.R
import com.sample.live.navigation.map.model.LocationDetail
import com.sample.live.navigation.map.utils.usaData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UsaWondersTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Tile ids in the same order as the titles in everyTileOpensItsOwnCategory; the two lists are
     * paired by index.
     */
    private val tiles = listOf(R.id.ll_catg1, R.id.ll_catg2, R.id.ll_catg3, R.id.ll_catg4, R.id.ll_catg5, R.id.ll_catg6,
        R.id.ll_catg7, R.id.ll_catg8, R.id.ll_catg9, R.id.ll_catg10, R.id.ll_catg11, R.id.ll_catg12, R.id.ll_catg13,
        R.id.ll_catg14, R.id.ll_catg15, R.id.ll_catg16)

    private fun explore(): usaExplore {
        val a = Robolectric.buildActivity(usaExplore::class.java, Intent(app, usaExplore::class.java)).setup().get()
        settle()
        return a
    }

    /** Taps a tile and opens the screen it asks for. */
    private fun openTile(e: usaExplore, tile: Int): usaWonders {
        e.findViewById<View>(tile).performClick()
        // throughSystem parcels the intent, so the place list must survive being written and read
        // back as the next screen would get it.
        val sent = throughSystem(shadowOf(e).nextStartedActivity)
        assertEquals(usaWonders::class.java.name, sent.component!!.className)
        // The places screen is built from that intent, and settle() runs its layout and any posted
        // ad callbacks before rows are read.
        val w = Robolectric.buildActivity(usaWonders::class.java, sent).setup().get()
        settle()
        return w
    }

    private fun title(w: usaWonders) = w.findViewById<TextView>(R.id.title).text.toString()

    /** Each row as shown: a place's name, or "Ads" for an ad slot. */
    private fun shown(w: usaWonders) = rows(w.findViewById(R.id.recycler_view)) { r ->
        r.findViewById<TextView>(R.id.textplace)?.text?.toString()
            ?: "Ads".also { assertEquals("Loading AD...", r.findViewById<TextView>(R.id.message).text.toString()) }
    }

    /** The places with ad slots at 3, 8, 13 and 18, as a list of 16 or more shows while ads show. */
    private fun withAds(places: List<LocationDetail>): List<String> {
        // Each insert shifts the later names, so adding at 3, 8, 13 and 18 in rising order leaves
        // the slots at those final rows. For 16 places the list grows to 20, with places at rows
        // 0-2, 4-7, 9-12, 14-17 and 19.
        val names: MutableList<String> = places.map { it.name }.toMutableList()
        if (names.size >= 16) listOf(3, 8, 13, 18).forEach { names.add(it, "Ads") }
        return names
    }

    @Test
    fun tileOpensPlacesWithAdSlotsAndAPlaceOpensStreetView() {
        val w = openTile(explore(), R.id.ll_catg1)
        // The title comes from the tile tapped; ll_catg1 gives Airport.
        assertEquals("Airport", title(w))
        assertEquals(withAds(usaData.getAirport()), shown(w))

        // Row 4 comes after the first ad slot: the fourth airport, Los Angeles.
        row(w.findViewById(R.id.recycler_view), 4).findViewById<View>(R.id.llitem).performClick()
        // The tap wraps a street-view ACTION_VIEW intent in a chooser, so the inner intent is read
        // from EXTRA_INTENT.
        val chooser = shadowOf(w).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The URI carries that airport's latitude and longitude as cbll=lat,long.
        assertEquals("google.streetview:cbll=33.95696,-118.397561", view.data.toString())
    }

    @Test
    fun everyTileOpensItsOwnCategory() {
        val expected = listOf(
            "Airport" to usaData.getAirport(), "Beaches" to usaData.getBeachesandRivers(),
            "Bridges" to usaData.getBridges(), "Educational Places" to usaData.getEducationalPlaces(),
            "Goverment Places" to usaData.getGovermentPlaces(), "Historical Places" to usaData.getHistoricalPlaces(),
            "Ice Rinks" to usaData.getIceRinks(), "Kids Places" to usaData.getKidsPlaces(),
            "Library" to usaData.getLibrary(), "Museum" to usaData.getMuseum(),
            "Religious Places" to usaData.getReligiousPlaces(), "Safari Parks" to usaData.getSafariParks(),
            "Skyscrapers" to usaData.getSkyscrapers(), "Sports and Playgrounds" to usaData.getSportsandPlaygrounds(),
            "Wonder Places" to usaData.getWonderPlaces(), "Zoo" to usaData.getZoo())
        val e = explore()
        // One explore screen serves all sixteen taps. The category title is passed as the message,
        // so a failing list names its category.
        tiles.forEachIndexed { i, tile ->
            val w = openTile(e, tile)
            assertEquals(expected[i].first, title(w))
            // Lists shorter than 16 (Wonder Places, Library, ...) get no ad slots.
            assertEquals(expected[i].first, withAds(expected[i].second), shown(w))
        }
    }

    @Test
    fun everyPlaceLiesOnTheGlobeAndWithTheOthersOfItsCity() {
        val all = listOf(usaData.getAirport(), usaData.getBeachesandRivers(), usaData.getBridges(),
            usaData.getEducationalPlaces(), usaData.getGovermentPlaces(), usaData.getHistoricalPlaces(),
            usaData.getIceRinks(), usaData.getKidsPlaces(), usaData.getLibrary(), usaData.getMuseum(),
            usaData.getReligiousPlaces(), usaData.getSafariParks(), usaData.getSkyscrapers(),
            usaData.getSportsandPlaygrounds(), usaData.getWonderPlaces(), usaData.getZoo()).flatten()
        // A latitude outside -90..90 or a longitude outside -180..180 fails with the place's name
        // as the message.
        all.forEach { assertTrue(it.name, it.lati in -90.0..90.0 && it.longi in -180.0..180.0) }
        // Places given the same city lie within about a degree of one another.
        listOf("Chicago", "Dallas").forEach { city ->
            val here = all.filter { it.city == city }
            // Every pair in the city is compared, both ways and each place with itself; a place a
            // degree or more away from any other fails, naming both.
            here.forEach { p -> here.forEach { q ->
                assertTrue("${p.name} / ${q.name}", Math.abs(p.lati - q.lati) < 1 && Math.abs(p.longi - q.longi) < 1)
            } }
        }
    }

    @Test
    fun backLeavesThroughTheUnfilledRewardedAd() {
        // Back on the explore screen must finish it, even after the looper has run, without
        // starting another screen.
        val e = explore()
        e.onBackPressed()
        settle()
        assertTrue(e.isFinishing)
        assertNull(shadowOf(e).nextStartedActivity)

        // Back on a places screen finishes it at once, with no settle needed.
        val w = openTile(explore(), R.id.ll_catg2)
        w.onBackPressed()
        assertTrue(w.isFinishing)
    }

    /** An ad row that showed the first ad, bound again for the second slot whose ad has not come, shows the loading text. */
    @Test
    fun recycledAdRowShowsLoadingUntilItsOwnAdComes() {
        val w = openTile(explore(), R.id.ll_catg1)
        // The test drives the screen's adapter directly rather than through the RecyclerView, so
        // it picks which position each holder is bound to.
        val adapter = w.mAdapter!!
        adapter.setAdsList2(arrayListOf(ad("First ad")))
        // The holder made for view type -1 must be an ad-row holder, or the cast fails.
        val slot = adapter.createViewHolder(w.findViewById(R.id.recycler_view), -1) as adapterWithNative.AdMobTypeViewHolderNew
        // Position 3 is the first slot and its ad is present: the loading message hides and the
        // native ad container holds one child view.
        adapter.bindViewHolder(slot, 3)
        assertEquals(View.GONE to 1, slot.message.visibility to slot.admobNative.childCount)
        // The same holder bound again at position 8, the second slot with no ad yet, must show the
        // message and empty the container, so the first ad does not stay in a recycled row.
        adapter.bindViewHolder(slot, 8)
        assertEquals(View.VISIBLE to 0, slot.message.visibility to slot.admobNative.childCount)
    }

    /** The four ad slots that a list gets, at rows 3, 8, 13 and 18, show the four ads in turn. */
    @Test
    fun eachAdSlotShowsItsOwnAd() {
        val w = openTile(explore(), R.id.ll_catg1)
        val adapter = w.mAdapter!!
        adapter.setAdsList2(arrayListOf(ad("Ad 1"), ad("Ad 2"), ad("Ad 3"), ad("Ad 4")))
        // Each slot gets a fresh holder, and the headline is read from inside its native ad
        // container. Slot 3 must show Ad 1, slot 8 Ad 2, and so on; a missing headline view gives
        // null and fails the list.
        assertEquals(listOf("Ad 1", "Ad 2", "Ad 3", "Ad 4"), listOf(3, 8, 13, 18).map { p ->
            val slot = adapter.createViewHolder(w.findViewById(R.id.recycler_view), -1) as adapterWithNative.AdMobTypeViewHolderNew
            adapter.bindViewHolder(slot, p)
            slot.admobNative.findViewById<TextView>(R.id.ad_headline)?.text?.toString()
        })
    }

    /**
     * A fake native ad that gives only a headline, with null for its other assets, a plain
     * VideoController and a destroy that does nothing, so binding runs without a loaded ad.
     */
    private fun ad(headline: String) = object : UnifiedNativeAd() {
        override fun getHeadline() = headline
        override fun getBody(): String? = null
        override fun getCallToAction(): String? = null
        override fun getIcon(): Image? = null
        override fun getPrice(): String? = null
        override fun getStore(): String? = null
        override fun getStarRating(): Double? = null
        override fun getAdvertiser(): String? = null
        override fun getVideoController() = VideoController()
        override fun destroy() {}
    }
}
