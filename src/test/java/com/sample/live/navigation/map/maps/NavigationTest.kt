/*
 * Robolectric tests for the Navigation screen: a spoken or typed destination is searched, saved to
 * DatabaseHelper, routed and handed to the maps app for navigation. Place lookups are answered by
 * the PlaceGeocoder shadow and happen off the main thread, so the tests wait on its answered count
 * through answered and then drain the looper. Saved destinations are read back as text rows
 * through rows, and a delayed route start is reached with idle(2000). Each test resets the shadow,
 * grants location permission and registers the place returned for Lahore.
 */
package com.sample.live.navigation.map.maps

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import android.widget.EditText
import com.sample.live.navigation.map.Activities.Navigation
import com.sample.live.navigation.map.Activities.servis.DatabaseHelper
import com.sample.live.navigation.map.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.sample.live.navigation.map.place
import com.sample.live.navigation.map.installMapsApp
import com.sample.live.navigation.map.PlaceGeocoder
import com.sample.live.navigation.map.search.waitUntil

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlaceGeocoder::class])
class NavigationTest {
    @Before
    fun phone() {
        PlaceGeocoder.reset()
        grantLocation()
        // Lookups for Lahore answer this place, and its coordinates 31.55 and 74.34 are what the
        // camera and the saved rows are checked against.
        PlaceGeocoder.places["lahore"] = place("Anarkali", "Pakistan", "Punjab", 31.55, 74.34)
    }

    private fun open(): Navigation {
        val screen = Robolectric.buildActivity(Navigation::class.java, Intent(app, Navigation::class.java)).setup().get()
        idle()
        return screen
    }

    private fun Navigation.tap(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    private fun Navigation.destination() = findViewById<EditText>(R.id.destination)

    /** Waits until [n] place lookups have been answered, then handles their answers. */
    private fun answered(n: Int) {
        // The count is cumulative over the test, so callers pass the running total: the second
        // find route in a test waits for 2, not 1.
        waitUntil("$n lookups") { PlaceGeocoder.answered(n) }
        idle()
    }

    /** Saved rows as "latitude|longitude|label". */
    private fun rows(): List<String> = DatabaseHelper(app).getAllData().use { c ->
        generateSequence { if (c.moveToNext()) "${c.getString(1)}|${c.getString(2)}|${c.getString(3)}" else null }.toList()
    }

    @Test
    fun aSpokenDestinationIsSearchedSavedRoutedAndNavigated() {
        installMapsApp()
        val screen = open()
        val started = shadowOf(screen)
        val map = mapIn(screen)

        screen.tap(R.id.SpeechNow)
        val speech = started.nextStartedActivity
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.action)
        // Two candidates are returned, and only the first one ends up in the destination field.
        started.receiveResult(speech, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("Lahore", "La Hor")))
        assertEquals("Lahore", screen.destination().text.toString())

        // The search is lookup 1, and the camera moves to its coordinates.
        screen.tap(R.id.searchNow)
        answered(1)
        assertEquals(31.55, map.cameraPosition.target.latitude, 1e-9)
        assertEquals(74.34, map.cameraPosition.target.longitude, 1e-9)

        // Find route is lookup 2; it saves the typed text labelled with the Navigation Route
        // suffix and shows a toast, but the route intent starts only after a delay, so nothing has
        // started until idle(2000).
        screen.tap(R.id.findRoute)
        answered(2)
        assertEquals(listOf("31.55|74.34|Lahore << Navigation Route"), rows())
        assertEquals("Location Saved", ShadowToast.getTextOfLatestToast())
        assertNull(started.nextStartedActivity)
        idle(2000)
        val route = started.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, route.action)
        assertEquals("maps.google.com", route.data!!.host)
        // Both ends of the route are text: the origin is the literal Current Location and the
        // destination is the typed text, not the coordinates.
        assertEquals("Current Location", route.data!!.getQueryParameter("saddr"))
        assertEquals("Lahore", route.data!!.getQueryParameter("daddr"))
        assertEquals("com.google.android.apps.maps", route.`package`)

        screen.tap(R.id.startNavigation)
        val navigate = started.nextStartedActivity
        // Navigation also goes by the typed text, not the looked-up point.
        assertEquals("google.navigation:q=Lahore", navigate.data.toString())
        assertEquals("com.google.android.apps.maps", navigate.`package`)
    }

    @Test
    fun withAnEmptyDestinationEveryActionOnlyAsksForOne() {
        installMapsApp()
        val screen = open()
        val map = mapIn(screen)
        val camera = map.cameraPosition
        // Both buttons only show the prompt, and reset makes sure each toast read came from its
        // own tap.
        for (button in listOf(R.id.findRoute, R.id.startNavigation)) {
            ShadowToast.reset()
            screen.tap(button)
            assertEquals("Enter destination first.", ShadowToast.getTextOfLatestToast())
        }
        screen.tap(R.id.searchNow)
        // The wait covers the route's delayed start, so the null below shows nothing was started
        // late either.
        idle(2000)
        assertNull(shadowOf(screen).nextStartedActivity)
        assertEquals(camera, map.cameraPosition)
        assertEquals(emptyList<String>(), rows())
    }

    @Test
    fun findRouteSavesButStartsNothingWithoutAMapsApp() {
        val screen = open()
        screen.destination().setText("Lahore")
        screen.tap(R.id.findRoute)
        answered(1)
        idle(2000)
        // The row is saved even though no maps app can take the route.
        assertEquals(1, rows().size)
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun aPlaceTheGeocoderCannotPlaceIsRoutedButNotSaved() {
        installMapsApp()
        // Atlantis has no entry and Nowhere has an empty admin area, so each destination is routed
        // but neither is saved nor toasted.
        PlaceGeocoder.places["nowhere"] = place("", "", "", 1.0, 2.0) // no admin area
        val screen = open()
        for ((i, text) in listOf("Atlantis", "Nowhere").withIndex()) {
            ShadowToast.reset()
            screen.destination().setText(text)
            screen.tap(R.id.findRoute)
            // Each pass adds one lookup, so the first waits for 1 and the second for 2.
            answered(i + 1)
            idle(2000)
            // The typed text appears after addr= in the route URI even though the lookup found
            // nothing usable.
            assertTrue(shadowOf(screen).nextStartedActivity.data.toString().contains("addr=$text"))
            assertNull(ShadowToast.getTextOfLatestToast())
        }
        // The field still holds Nowhere; with the geocoder down this third lookup fails, and still
        // no row is written.
        PlaceGeocoder.down = true
        screen.tap(R.id.findRoute)
        answered(3)
        idle(2000)
        assertEquals(emptyList<String>(), rows())
    }

    @Test
    fun aDestinationIsSavedOnceAndANewOneStillSaves() {
        PlaceGeocoder.places["karachi"] = place("Clifton", "Pakistan", "Sindh", 24.81, 67.03)
        val screen = open()
        for ((i, text) in listOf("Lahore", "Lahore", "Karachi").withIndex()) {
            screen.destination().setText(text)
            screen.tap(R.id.findRoute)
            answered(i + 1)
        }
        // Lahore entered twice gives one row while Karachi adds a second, with rows in the order
        // they were saved.
        assertEquals(listOf("31.55|74.34|Lahore << Navigation Route", "24.81|67.03|Karachi << Navigation Route"), rows())
    }

    @Test
    fun styleAndZoomButtonsWaitForTheMap() {
        // Only created, so the map is not ready when the buttons are clicked; the clicks must not
        // break anything, and the early search is still looked up once the screen runs.
        val built = Robolectric.buildActivity(Navigation::class.java, Intent(app, Navigation::class.java)).create()
        built.get().destination().setText("Lahore")
        for (button in listOf(R.id.mapLayer2, R.id.imglocation, R.id.zoom_in, R.id.zoom_out, R.id.searchNow)) {
            built.get().findViewById<View>(button).performClick()
        }
        val screen = built.start().resume().visible().get()
        answered(1)
        idle(3100)
        // Whatever the early style button did, after the delayed swap the map shows this custom
        // style.
        assertEquals("mapbox://styles/mapbox/cjerxnqt3cgvp2rmyuxbeqme7", mapIn(screen).style!!.uri)
    }

    @Test
    fun searchAndSaveLookThePlaceUpOffTheUiThread() {
        val screen = open()
        val map = mapIn(screen)
        val camera = map.cameraPosition
        screen.destination().setText("Lahore")
        ShadowToast.reset()
        // Clicked without idling: right after the click there is no toast and the camera has not
        // moved, so the lookup has not finished on the calling thread.
        screen.findViewById<View>(R.id.searchNow).performClick()
        assertEquals(0, ShadowToast.shownToastCount())
        assertEquals(camera, map.cameraPosition)
        waitUntil("the search's answer") { ShadowToast.getTextOfLatestToast() == "Searching" }
        assertEquals(31.55, map.cameraPosition.target.latitude, 1e-9)
        screen.findViewById<View>(R.id.findRoute).performClick()
        // Likewise the row is written only after the lookup answers, not during the click.
        assertEquals(emptyList<String>(), rows())
        waitUntil("the save's answer") { ShadowToast.getTextOfLatestToast() == "Location Saved" }
        assertEquals(listOf("31.55|74.34|Lahore << Navigation Route"), rows())
    }

    @Test
    fun styleLoadsKeepOneEngineAndClosingStopsIt() {
        val run = Robolectric.buildActivity(Navigation::class.java, Intent(app, Navigation::class.java)).setup()
        idle(3100)
        // A style reload triggered from the button after the load still leaves exactly one GPS
        // listener.
        run.get().tap(R.id.imglocation)
        assertEquals(1, gpsListeners())
        run.destroy()
        assertEquals(0, gpsListeners())
    }
}
