/*
 * Opens the Earth-map and satellite screens the way their home tiles do, then checks the Mapbox
 * style each one loads and that its back button finishes it.
 */
package com.sample.live.navigation.map.route

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import com.sample.live.navigation.map.Activities.EarthMap
import com.sample.live.navigation.map.Activities.MainActivity
import com.sample.live.navigation.map.Activities.SatelliteScreen
import com.sample.live.navigation.map.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EarthAndSatelliteMapsTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Taps a home tile and opens the screen it asks for; returns that screen after its map is ready. */
    private fun <T : Activity> openFromHome(tile: Int, screen: Class<T>): T {
        // Robolectric records the tile's intent but does not launch it, so the test checks the
        // intent's target class and builds that screen itself from the same intent.
        val home = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        idle(100)
        home.findViewById<android.view.View>(tile).performClick()
        idle()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        // Draining the looper lets the map's setup finish, so mapboxMap and its style are non-null
        // for the callers' !! checks.
        idle()
        return activity
    }

    /**
     * Passes only if the screen is still open before the back click and finishing right after it,
     * with no looper run in between.
     */
    private fun leaves(activity: Activity) {
        assertFalse(activity.isFinishing)
        activity.findViewById<ImageView>(R.id.back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun earthMapTileOpensASatelliteStreetsMap() {
        val activity = openFromHome(R.id.ll_earthMap, EarthMap::class.java)
        assertEquals("mapbox://styles/mapbox/satellite-streets-v11", activity.mapboxMap!!.style!!.uri)
        leaves(activity)
    }

    @Test
    fun satelliteTileOpensASatelliteMap() {
        val activity = openFromHome(R.id.ll_satellite, SatelliteScreen::class.java)
        assertEquals("mapbox://styles/mapbox/satellite-v9", activity.mapboxMap!!.style!!.uri)
        leaves(activity)
    }
}
