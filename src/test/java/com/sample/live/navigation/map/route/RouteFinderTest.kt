/*
 * Checks the route-finder screen. Find Location should open the typed destination in a maps app.
 * Go For Route should look the place up, save its coordinates and label to the database, and then
 * send directions. The PlaceGeocoder shadow, filled in places(), answers the lookups, and
 * answered() waits for a given count of answers. Saved rows are read back through DatabaseHelper
 * and started intents through the activity's shadow.
 */
package com.sample.live.navigation.map.route

import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.EditText
import com.sample.live.navigation.map.Activities.RouteFinder
import com.sample.live.navigation.map.Activities.servis.DatabaseHelper
import com.sample.live.navigation.map.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.sample.live.navigation.map.MAPS_PACKAGE
import com.sample.live.navigation.map.installMapsApp
import com.sample.live.navigation.map.place
import com.sample.live.navigation.map.PlaceGeocoder
import com.sample.live.navigation.map.search.waitUntil

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlaceGeocoder::class])
class RouteFinderTest {

    @Before
    fun places() {
        PlaceGeocoder.reset()
        // Only Paris is known up front; other names, such as Atlantis below, have no registered
        // place.
        PlaceGeocoder.add("Paris", place(null, "France", "Ile-de-France", 48.8566, 2.3522))
    }

    private fun open(text: String): RouteFinder {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(RouteFinder::class.java, Intent(app, RouteFinder::class.java))
            .setup().get()
        activity.findViewById<EditText>(R.id.destimnationRoute).setText(text)
        return activity
    }

    private fun click(activity: RouteFinder, id: Int) {
        activity.findViewById<Button>(id).performClick()
        idle()
    }

    /** Waits until [n] place lookups have been answered, then handles their answers. */
    private fun answered(n: Int) {
        // The count is cumulative since the reset in places(), which is why the last test waits
        // for 1, 2 and then 3.
        waitUntil("$n lookups") { PlaceGeocoder.answered(n) }
        idle()
    }

    private fun rows(): List<List<String>> {
        val cursor = DatabaseHelper(RuntimeEnvironment.getApplication()).getAllData()
        val rows = ArrayList<List<String>>()
        // Columns 1 to 3 are latitude, longitude and the saved label, all as strings.
        while (cursor.moveToNext()) rows.add(listOf(cursor.getString(1), cursor.getString(2), cursor.getString(3)))
        cursor.close()
        return rows
    }

    @Test
    fun findLocationShowsThePlaceAndGoForRouteSavesItThenSendsDirections() {
        installMapsApp()
        val activity = open("Paris")

        click(activity, R.id.findLocation)
        val geo = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, geo.action)
        assertEquals(Uri.parse("geo:Paris"), geo.data)
        // The geo intent targets the maps package that installMapsApp registered; without it, as
        // the third test shows, nothing opens.
        assertEquals(MAPS_PACKAGE, geo.`package`)

        click(activity, R.id.goForRoute)
        answered(1)
        assertEquals(listOf(listOf("48.8566", "2.3522", "Paris << Route Find")), rows())
        assertEquals("Location Saved", ShadowToast.getTextOfLatestToast())
        // Saving comes first: right after the lookup is handled, no directions intent exists yet.
        assertNull(shadowOf(activity).nextStartedActivity)

        // Advancing the clock 2 s releases the directions intent, so it is sent some time after
        // the save.
        idle(2000)
        val directions = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, directions.action)
        assertEquals(Uri.parse("http://maps.google.com/maps?&saddr=Current Location&daddr=Paris"), directions.data)
        assertEquals(MAPS_PACKAGE, directions.`package`)
    }

    @Test
    fun emptyDestinationIsRefusedByBothButtons() {
        installMapsApp()
        val activity = open("")
        for (button in listOf(R.id.findLocation, R.id.goForRoute)) {
            // Reset so that each button's own toast is checked, rather than the first button's
            // toast being read twice.
            ShadowToast.reset()
            click(activity, button)
            assertEquals("Enter destination first.", ShadowToast.getTextOfLatestToast())
        }
        idle(2000)
        // Even after the 2 s that would release directions, an empty destination starts nothing
        // and saves nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(emptyList<List<String>>(), rows())
    }

    @Test
    fun withoutAMapsAppNothingOpensButTheRouteIsStillSaved() {
        val activity = open("Paris")
        click(activity, R.id.findLocation)
        assertNull(shadowOf(activity).nextStartedActivity)
        // With no maps app, the Find Location click also shows no message.
        assertNull(ShadowToast.getTextOfLatestToast())

        click(activity, R.id.goForRoute)
        answered(1)
        idle(2000)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(listOf(listOf("48.8566", "2.3522", "Paris << Route Find")), rows())
    }

    @Test
    fun aPlaceTheGeocoderCannotPlaceIsNotSavedButDirectionsStillGo() {
        installMapsApp()
        PlaceGeocoder.add("Null Island", place(null, "Somewhere", null, 0.0, 0.0))
        // Atlantis has no registered place, and Null Island's place has a null field and zero
        // coordinates; the rows check at the end shows that neither is saved.
        for ((i, text) in listOf("Atlantis", "Null Island").withIndex()) {
            val activity = open(text)
            click(activity, R.id.goForRoute)
            answered(i + 1)
            idle(2000)
            assertEquals(Uri.parse("http://maps.google.com/maps?&saddr=Current Location&daddr=$text"),
                shadowOf(activity).nextStartedActivity.data)
        }
        // With down set, the Paris lookup still counts as the third answer but saves nothing, and
        // directions are still sent.
        PlaceGeocoder.down = true
        val activity = open("Paris")
        click(activity, R.id.goForRoute)
        answered(3)
        idle(2000)
        assertEquals(Uri.parse("http://maps.google.com/maps?&saddr=Current Location&daddr=Paris"),
            shadowOf(activity).nextStartedActivity.data)

        assertNull(ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<List<String>>(), rows())
    }
}
