/*
 * Robolectric tests of the addressFinder screen, run with PlaceGeocoder in place of Geocoder.
 * Before each test, the geocoder's static state is reset, location is granted and reverse lookups
 * answer Gulberg, Pakistan. Each test builds the activity, runs the main looper, then checks the
 * address and coordinate lines, the camera, or the number of GPS listeners.
 */
package com.sample.live.navigation.map.maps

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.sample.live.navigation.map.Activities.addressFinder
import com.sample.live.navigation.map.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.sample.live.navigation.map.place
import com.sample.live.navigation.map.PlaceGeocoder

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlaceGeocoder::class])
class AddressFinderTest {
    @Before
    fun phone() {
        // PlaceGeocoder keeps its state in a companion object, so without a reset the previous
        // test's answers and down flag would carry over.
        PlaceGeocoder.reset()
        grantLocation()
        PlaceGeocoder.here = place("Gulberg", "Pakistan", "Punjab", 31.52, 74.35)
    }

    private fun open(): addressFinder {
        val screen = Robolectric.buildActivity(addressFinder::class.java, Intent(app, addressFinder::class.java)).setup().get()
        idle()
        return screen
    }

    private fun addressFinder.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheAddressAndCoordinatesOfTheFix() {
        lastFix(fix(31.52, 74.35))
        val screen = open()
        // Expected format: subLocality and countryName joined by " , ", and the coordinates joined
        // the same way.
        assertEquals("Gulberg , Pakistan", screen.text(R.id.addressView))
        assertEquals("31.52 , 74.35", screen.text(R.id.latLongs))
    }

    @Test
    fun aLaterFixFromTheLocationEngineFillsBothLines() {
        val screen = open()
        // here is changed before the new fix is simulated, so the reverse lookup for 24.81, 67.03
        // answers Clifton.
        PlaceGeocoder.here = place("Clifton", "Pakistan", "Sindh", 24.81, 67.03)
        locationManager.simulateLocation(fix(24.81, 67.03))
        idle()
        assertEquals("Clifton , Pakistan", screen.text(R.id.addressView))
        assertEquals("24.81 , 67.03", screen.text(R.id.latLongs))
    }

    @Test
    fun aFailingGeocoderLeavesBothLinesAsTheyWere() {
        // With down set, every lookup throws IOException. The lines read right after opening serve
        // as the baseline that a later fix must not change.
        PlaceGeocoder.down = true
        lastFix(fix(31.52, 74.35))
        val screen = open()
        val address = screen.text(R.id.addressView)
        val coordinates = screen.text(R.id.latLongs)
        locationManager.simulateLocation(fix(24.81, 67.03))
        idle(3100)
        assertEquals(address, screen.text(R.id.addressView))
        assertEquals(coordinates, screen.text(R.id.latLongs))
    }

    @Test
    fun zoomButtonsMoveTheCameraOnlyOnceAFixIsKnown() {
        val screen = open()
        val map = mapIn(screen)
        val camera = map.cameraPosition
        screen.findViewById<View>(R.id.zoom_innn).performClick()
        screen.findViewById<View>(R.id.zoom_out).performClick()
        // No fix is known yet, so both zoom buttons must leave the camera exactly where it was.
        assertEquals(camera, map.cameraPosition)

        lastFix(fix(31.52, 74.35))
        screen.findViewById<View>(R.id.imglocation).performClick()
        idle()
        screen.findViewById<View>(R.id.zoom_innn).performClick()
        assertEquals(31.52, map.cameraPosition.target.latitude, 1e-9)
        // Once the location button has centred on the fix, zoom in gives 18, and zoom out
        // afterwards gives 8.5.
        assertEquals(18.0, map.cameraPosition.zoom, 0.0)
        screen.findViewById<View>(R.id.zoom_out).performClick()
        assertEquals(74.35, map.cameraPosition.target.longitude, 1e-9)
        assertEquals(8.5, map.cameraPosition.zoom, 0.0)
    }

    @Test
    fun styleLoadsKeepOneEngineAndClosingStopsIt() {
        val run = Robolectric.buildActivity(addressFinder::class.java, Intent(app, addressFinder::class.java)).setup()
        idle(3100)
        run.get().findViewById<View>(R.id.layerMap).performClick()
        idle()
        // Changing the layer reloads the style, yet exactly one GPS listener must remain rather
        // than one for each load.
        assertEquals(1, gpsListeners())
        run.destroy()
        assertEquals(0, gpsListeners())
    }

    @Test
    fun leavingBeforeTheMapIsReadyIsQuiet() {
        // Only create runs before destroy, so the screen closes before its map is ready. The test
        // passes if nothing throws during the 3.1 s of looper time afterwards.
        Robolectric.buildActivity(addressFinder::class.java, Intent(app, addressFinder::class.java)).create().destroy()
        idle(3100)
    }
}
