/*
 * Tests the place search screen with PlaceGeocoder installed as a shadow and a GeoNames rule in
 * place. Typing in the search field fills a list of matches. A tapped match is returned to the
 * caller as latitude, longitude and place name strings before the screen finishes. Two icon
 * buttons look the typed word up; the last test checks their answers come after the click, not
 * during it.
 */
package com.sample.live.navigation.map.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.sample.live.navigation.map.Activities.placesApi.PlacesActivity
import com.sample.live.navigation.map.PlaceGeocoder
import com.sample.live.navigation.map.R
import com.sample.live.navigation.map.place
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlaceGeocoder::class])
class PlacesActivityTest {
    @get:Rule val geoNames = GeoNames()

    @Before
    fun fresh() = PlaceGeocoder.reset()

    private fun places() = launch(PlacesActivity::class.java, Intent(app, PlacesActivity::class.java))

    private fun list(a: Activity) = a.findViewById<RecyclerView>(R.id.rv_places)

    private fun searchFor(a: Activity, text: String) {
        a.findViewById<EditText>(R.id.searchView).setText(text)
        // Setting the text alone starts the search; the wait ends once the adapter has any rows.
        waitUntil("the matches to show") { list(a).adapter!!.itemCount > 0 }
    }

    @Test
    fun tappedMatchGoesBackToTheCaller() {
        val screen = places()
        searchFor(screen, "london")
        // Two matches are both named London; row 1 is the one at 42.98339, -81.23304.
        assertEquals(listOf("London", "London"), names(list(screen)))
        row(list(screen), 1).performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val picked = shadowOf(screen).resultIntent
        // The coordinates come back as string extras, not doubles.
        assertEquals("42.98339", picked.getStringExtra("latitude"))
        assertEquals("-81.23304", picked.getStringExtra("longitude"))
        assertEquals("London", picked.getStringExtra("placeName"))
        settleNetwork()
    }

    @Test
    fun refusedUserNamesFallThroughToTheThirdName() {
        // With username1 and username2 stored as empty strings, the search must still find Rome.
        app.getSharedPreferences("places_prefs", Context.MODE_PRIVATE).edit()
            .putString("username1", "").putString("username2", "").commit()
        val screen = places()
        searchFor(screen, "Rome")
        assertEquals(listOf("Rome"), names(list(screen)))
        // Once results show, the search button is hidden and the cancel view is visible.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.searchBtn).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.cencle).visibility)
        settleNetwork()
    }

    @Test
    fun searchIconsLookUpTheWordOffTheUiThread() {
        // Only "Louvre Museum" is added, so the lookup of "Atlantis" below finds nothing and
        // answers with a toast.
        PlaceGeocoder.add("Louvre Museum", place(null, "France", null, 48.86115, 2.33929))
        val screen = places()
        screen.findViewById<EditText>(R.id.searchView).setText("Atlantis")
        settleNetwork()
        screen.findViewById<View>(R.id.searchBtn).performClick()
        // No toast right after the click, so the lookup's answer must come later, not within
        // performClick.
        assertEquals(0, ShadowToast.shownToastCount())
        waitUntil("the lookup's answer") { ShadowToast.shownToastCount() == 1 }
        screen.findViewById<EditText>(R.id.searchView).setText("Louvre Museum")
        settleNetwork()
        // The second button, btn_srch, finishes the screen with the Louvre's latitude once its
        // lookup answers.
        screen.findViewById<View>(R.id.btn_srch).performClick()
        waitUntil("the second button's answer") { screen.isFinishing }
        assertEquals("48.86115", shadowOf(screen).resultIntent.getStringExtra("latitude"))
    }
}
