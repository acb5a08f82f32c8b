/*
 * Robolectric tests for the Trafficelayer screen: a typed search moves the camera, three buttons
 * swap the map style, and zoom buttons use the known fix. A switch gates location tracking, and
 * while it is off the style buttons only show a toast. open waits past the delayed style swap
 * before any test acts, and search waits on the PlaceGeocoder answered count, which is cumulative
 * in each test. Each test resets the shadow, grants location permission and registers the place
 * returned for Lahore.
 */
package com.sample.live.navigation.map.maps

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Switch
import com.sample.live.navigation.map.Activities.Trafficelayer
import com.sample.live.navigation.map.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.sample.live.navigation.map.place
import com.sample.live.navigation.map.PlaceGeocoder
import com.sample.live.navigation.map.search.waitUntil

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlaceGeocoder::class])
class TrafficelayerTest {
    @Before
    fun phone() {
        PlaceGeocoder.reset()
        grantLocation()
        PlaceGeocoder.places["lahore"] = place("Anarkali", "Pakistan", "Punjab", 31.55, 74.34)
    }

    private fun open(): Trafficelayer {
        val screen = Robolectric.buildActivity(Trafficelayer::class.java, Intent(app, Trafficelayer::class.java)).setup().get()
        idle(3100) // past the custom style that replaces the first one
        return screen
    }

    private fun Trafficelayer.tap(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    /** Searches [text] and handles the answer of what is then the [lookups]th place lookup. */
    private fun Trafficelayer.search(text: String, lookups: Int) {
        findViewById<EditText>(R.id.editTextSearch).setText(text)
        tap(R.id.searchLocation)
        // Callers pass the running total of lookups, and 0 for an empty query, which makes no
        // lookup.
        waitUntil("$lookups lookups") { PlaceGeocoder.answered(lookups) }
        idle()
    }

    @Test
    fun aTypedPlaceMovesTheCameraToItsPoint() {
        val screen = open()
        val map = mapIn(screen)
        screen.search("Lahore", 1)
        assertEquals(31.55, map.cameraPosition.target.latitude, 1e-9)
        assertEquals(74.34, map.cameraPosition.target.longitude, 1e-9)
        // The camera centres on the place at zoom 17, and the Searching toast appears only when a
        // place is found.
        assertEquals(17.0, map.cameraPosition.zoom, 0.0)
        assertEquals("Searching", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEmptyUnknownOrUnanswerableQueryLeavesTheCamera() {
        val screen = open()
        val map = mapIn(screen)
        val camera = map.cameraPosition
        // No lookup for empty text; then Atlantis, which has no entry, is lookup 1, and Lahore
        // with the geocoder down is lookup 2.
        screen.search("", 0)
        screen.search("Atlantis", 1)
        PlaceGeocoder.down = true
        screen.search("Lahore", 2)
        assertEquals(camera, map.cameraPosition)
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun styleButtonsChangeTheStyleOnlyWhileTheSwitchIsEnabled() {
        val screen = open()
        val map = mapIn(screen)
        val styles = mapOf(
            R.id.mapLayer to "mapbox://styles/mapbox/traffic-day-v2",
            R.id.imglocation to "mapbox://styles/mapbox/traffic-night-v2",
            R.id.map to "mapbox://styles/mapbox/light-v10"
        )
        // mapOf keeps insertion order, so light-v10 is the style last applied before the switch is
        // turned off.
        for ((button, uri) in styles) {
            screen.tap(button)
            assertEquals(uri, map.style!!.uri)
        }

        // Set directly rather than clicked; after this every style button leaves light-v10 in
        // place and only shows the toast.
        screen.findViewById<Switch>(R.id.switch1).isChecked = false
        for (button in styles.keys) {
            ShadowToast.reset()
            screen.tap(button)
            assertEquals("mapbox://styles/mapbox/light-v10", map.style!!.uri)
            assertEquals("Please enable Location with switch button", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun zoomButtonsUseTheFixOrReloadTheStyleToFindOne() {
        val screen = open()
        val map = mapIn(screen)
        val camera = map.cameraPosition
        // With no fix known, zoom in leaves the camera where it was and reloads traffic-day-v2
        // instead.
        screen.tap(R.id.zoom_inn)
        assertEquals(camera, map.cameraPosition)
        assertEquals("mapbox://styles/mapbox/traffic-day-v2", map.style!!.uri)

        lastFix(fix(31.52, 74.35))
        screen.tap(R.id.zoom_out) // reloads the style, which reads the fix
        screen.tap(R.id.zoom_inn)
        assertEquals(31.52, map.cameraPosition.target.latitude, 1e-9)
        assertEquals(74.35, map.cameraPosition.target.longitude, 1e-9)
        // With the fix read by the reload, zoom in centres on it at zoom 18.
        assertEquals(18.0, map.cameraPosition.zoom, 0.0)
    }

    @Test
    fun withTheSwitchOffWhenTheMapIsReadyNoTrackingStarts() {
        val built = Robolectric.buildActivity(Trafficelayer::class.java, Intent(app, Trafficelayer::class.java)).create()
        // Turned off after create but before start, so the switch is already off when the map
        // becomes ready.
        built.get().findViewById<Switch>(R.id.switch1).isChecked = false
        val screen = built.start().resume().visible().get()
        idle(3100)
        assertFalse(mapIn(screen).locationComponent.isLocationComponentEnabled)
        // Tracking never started, so no listener was added to the GPS provider.
        assertEquals(0, gpsListeners())
        assertEquals("Please enable Location with switch button", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun styleChangesKeepOneEngineAndClosingStopsIt() {
        val run = Robolectric.buildActivity(Trafficelayer::class.java, Intent(app, Trafficelayer::class.java)).setup()
        idle(3100)
        // Changing the style after load still leaves exactly one GPS listener, and destroy removes
        // it.
        run.get().tap(R.id.mapLayer)
        assertEquals(1, gpsListeners())
        run.destroy()
        assertEquals(0, gpsListeners())
    }
}
