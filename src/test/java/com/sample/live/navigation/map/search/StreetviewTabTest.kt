/*
 * Checks the two-tab Street View screen, whose Street View and map fragments both read their point
 * from the static Ads_Constent fields. Where back leads depends on the "fromintent" extra. The map
 * tab's type button is expected to step through four map types and wrap, toasting each name.
 */
package com.sample.live.navigation.map.search

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayout
import com.sample.live.navigation.map.Activities.StreetviewActivity
import com.sample.live.navigation.map.Activities.StreetviewTab
import com.sample.live.navigation.map.Activities.usaWonders
import com.sample.live.navigation.map.R
import com.sample.live.navigation.map.adverising.Ads_Constent
import com.sample.live.navigation.map.fragment.MapLocationFragment
import com.sample.live.navigation.map.fragment.MapStreetViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.sample.live.navigation.map.freshProcess

@RunWith(RobolectricTestRunner::class)
class StreetviewTabTest {
    @Before
    fun fresh() {
        freshProcess()
        // Both fragments take their point from these fields, so the label and the marker below
        // must show this same pair.
        Ads_Constent.mapLatitude = 40.68925
        Ads_Constent.mapLongitude = -74.0445
        Ads_Constent.streetViewLatitude = 40.68925
        Ads_Constent.streetViewLongitude = -74.0445
    }

    /**
     * fromintent chooses where back goes, and selectedAction is handed back to usaWonders.
     */
    private fun tab(fromintent: String, selectedAction: String): StreetviewTab = launch(StreetviewTab::class.java,
        Intent(app, StreetviewTab::class.java).putExtra("fromintent", fromintent).putExtra("selectedAction", selectedAction))

    @Test
    fun mapTabMarksThePointAndCyclesMapTypesThenBackGoesToTheWonders() {
        val screen = tab("usaWonders", "Bridges")
        val tabs = screen.findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("StreetView", "MapView"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // single() fails if the fragment manager holds none or more than one such fragment.
        val street = screen.supportFragmentManager.fragments.filterIsInstance<MapStreetViewFragment>().single()
        assertEquals("Street View: 40.68925, -74.0445",
            street.requireView().findViewById<TextView>(R.id.streetview_point).text.toString())

        tabs.getTabAt(1)!!.select()
        // Selecting the tab moves the pager; the looper runs so the page settles before it is
        // checked.
        idle()
        assertEquals(1, screen.findViewById<ViewPager>(R.id.viewpager).currentItem)
        val mapTab = screen.supportFragmentManager.fragments.filterIsInstance<MapLocationFragment>().single()
        var map: GoogleMap? = null
        // The callback is delivered through the looper, hence the idle before map is read.
        mapTab.requireView().findViewById<MapView>(R.id.map).getMapAsync { map = it }
        idle()
        assertEquals(listOf(LatLng(40.68925, -74.0445)), map!!.markers.map { it.position })

        // Five clicks over four types show the wrap: the fifth repeats the first, terrain. Each
        // click is paired with the toast it raised.
        val seen = (1..5).map {
            mapTab.btnmaptype.performClick()
            map!!.mapType to ShadowToast.getTextOfLatestToast()
        }
        assertEquals(listOf(
            GoogleMap.MAP_TYPE_TERRAIN to "Terrain map", GoogleMap.MAP_TYPE_HYBRID to "Hybrid map",
            GoogleMap.MAP_TYPE_SATELLITE to "Satellite map", GoogleMap.MAP_TYPE_NORMAL to "Normal map",
            GoogleMap.MAP_TYPE_TERRAIN to "Terrain map"), seen)

        // With fromintent "usaWonders", back reopens that list with the same selectedAction and
        // finishes this screen.
        screen.onBackPressed()
        idle()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(usaWonders::class.java.name, next.component!!.className)
        assertEquals("Bridges", next.getStringExtra("selectedAction"))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun backFromExploreReturnsToTheSearch() {
        // An "explore" origin sends back to the search screen instead.
        val screen = tab("explore", "")
        screen.onBackPressed()
        idle()
        assertEquals(StreetviewActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }
}
