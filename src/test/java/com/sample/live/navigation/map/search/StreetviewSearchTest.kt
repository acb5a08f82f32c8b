/*
 * Exercises the Street View place search against a local GeoNames stub started by the GeoNames
 * rule, and a geocoder shadow that answers only the names a test registers. A pick starts at the
 * home tile, which opens the search for a result. A typed query's matches arrive on OkHttp threads
 * and reach the list through the main looper, and picking one returns latitude, longitude and
 * placeName as strings. Home then copies those coordinates into the static Ads_Constent fields and
 * opens a chooser for a Street View intent. Because Ads_Constent and the geocoder registry outlive
 * a single test, each test resets them first.
 */
package com.sample.live.navigation.map.search

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.sample.live.navigation.map.Activities.MainActivity
import com.sample.live.navigation.map.Activities.StreetviewActivity
import com.sample.live.navigation.map.R
import com.sample.live.navigation.map.adverising.Ads_Constent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.sample.live.navigation.map.place
import com.sample.live.navigation.map.PlaceGeocoder
import com.sample.live.navigation.map.freshProcess

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlaceGeocoder::class])
class StreetviewSearchTest {
    /**
     * Each test gets its own stub on a free port. before() points ApiClintRetrofit at it through a
     * system property and drops the cached places Retrofit so it is rebuilt against that URL;
     * after() stops the stub and undoes both.
     */
    @get:Rule val geoNames = GeoNames()

    @Before
    fun fresh() {
        // Ads_Constent is static and keeps its values between tests in one JVM; zeroing it lets
        // the cancel test tell an untouched home from one that stored a pick.
        freshProcess()
        PlaceGeocoder.reset()
        Ads_Constent.mapLatitude = 0.0
        Ads_Constent.mapLongitude = 0.0
        Ads_Constent.streetViewLatitude = 0.0
        Ads_Constent.streetViewLongitude = 0.0
        Ads_Constent.backtoStreetView = false
    }

    private fun search(): StreetviewActivity =
        launch(StreetviewActivity::class.java, Intent(app, StreetviewActivity::class.java))

    private fun type(a: Activity, text: String) = a.findViewById<EditText>(R.id.searchView).setText(text)

    private fun list(a: Activity) = a.findViewById<RecyclerView>(R.id.rv_streetsearech)

    @Test
    fun pickedPlaceOpensStreetViewFromHome() {
        val main = launch(MainActivity::class.java, Intent(app, MainActivity::class.java))
        assertTrue(main.findViewById<View>(R.id.ll_streetview).performClick())
        idle()
        // The start is recorded in both of Robolectric's queues; popping the plain queue on the
        // next line keeps this intent from being read as the chooser further down.
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(StreetviewActivity::class.java.name, request.intent.component!!.className)
        assertEquals(request.intent, shadowOf(main).nextStartedActivity)

        val search = launch(StreetviewActivity::class.java, request.intent)
        type(search, "eiffel")
        // Typing alone starts the GeoNames search; waitUntil polls up to 500 times, 20 ms apart,
        // running the main looper each time.
        waitUntil("the matches to show") { list(search).adapter!!.itemCount > 0 }
        assertEquals(listOf("Eiffel Tower"), names(list(search)))
        row(list(search), 0).performClick()
        assertTrue(search.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        val picked = shadowOf(search).resultIntent
        assertEquals("48.85826", picked.getStringExtra("latitude"))
        assertEquals("2.2945", picked.getStringExtra("longitude"))
        assertEquals("Eiffel Tower", picked.getStringExtra("placeName"))

        // Feeds the pick to home's result handling as if the search screen had returned it.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, picked)
        idle()
        // A delta of 0.0 demands exact equality with the parsed string, so "48.85826" must become
        // exactly 48.85826.
        assertEquals(48.85826, Ads_Constent.mapLatitude, 0.0)
        assertEquals(2.2945, Ads_Constent.mapLongitude, 0.0)
        assertEquals(48.85826, Ads_Constent.streetViewLatitude, 0.0)
        assertEquals(2.2945, Ads_Constent.streetViewLongitude, 0.0)
        assertTrue(Ads_Constent.backtoStreetView)
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The chooser wraps a VIEW intent whose cbll pair is the picked latitude and longitude
        // joined by a comma.
        assertEquals("google.streetview:cbll=48.85826,2.2945", view.dataString)
        // Waits until neither OkHttp dispatcher has a running call, then runs 50 ms more, so no
        // search is still in flight when the rule stops the stub.
        settleNetwork()
    }

    @Test
    fun cancelledPickLeavesHomeAsItWas() {
        val main = launch(MainActivity::class.java, Intent(app, MainActivity::class.java))
        main.findViewById<View>(R.id.ll_streetview).performClick()
        idle()
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(request.intent, shadowOf(main).nextStartedActivity)
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, Intent())
        idle()
        // After a cancel nothing may start, and the coordinates keep their reset values.
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals(0.0, Ads_Constent.mapLatitude, 0.0)
        assertFalse(Ads_Constent.backtoStreetView)
    }

    @Test
    fun searchButtonGeocodesTheTypedWordOrAsksForAnother() {
        // Only this name is registered, so "Atlantis" below finds nothing and ends in the toast.
        PlaceGeocoder.add("Louvre Museum", place(null, "France", null, 48.86115, 2.33929))
        val unknown = search()
        unknown.findViewById<View>(R.id.searchBtn).performClick()
        assertEquals("an empty field does nothing", 0, ShadowToast.shownToastCount())
        type(unknown, "Atlantis")
        // Typing also fires a GeoNames search; letting it finish first leaves the geocoder lookup
        // as the only work after the click.
        settleNetwork()
        unknown.findViewById<View>(R.id.searchBtn).performClick()
        waitUntil("the lookup's answer") { ShadowToast.shownToastCount() > 0 }
        assertEquals("Please try another keyword ...", ShadowToast.getTextOfLatestToast())
        assertFalse(unknown.isFinishing)

        val known = search()
        // The padding must be trimmed before the lookup, since the registered name and the
        // expected placeName have none.
        type(known, "  Louvre Museum ")
        settleNetwork()
        known.findViewById<View>(R.id.searchBtn).performClick()
        // Right after the click the screen is still open, showing the lookup did not complete on
        // the main thread.
        assertFalse("the lookup runs off the UI thread", known.isFinishing)
        waitUntil("the lookup's answer") { known.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(known).resultCode)
        val picked = shadowOf(known).resultIntent
        assertEquals("48.86115", picked.getStringExtra("latitude"))
        assertEquals("2.33929", picked.getStringExtra("longitude"))
        assertEquals("Louvre Museum", picked.getStringExtra("placeName"))
    }

    @Test
    fun theSecondSearchButtonGeocodesToo() {
        PlaceGeocoder.add("Louvre Museum", place(null, "France", null, 48.86115, 2.33929))
        val known = search()
        type(known, "Louvre Museum")
        settleNetwork()
        known.findViewById<View>(R.id.btn_srch).performClick()
        waitUntil("the lookup's answer") { known.isFinishing }
        assertEquals("48.86115", shadowOf(known).resultIntent.getStringExtra("latitude"))
    }

    @Test
    fun pointsJustSouthAndWestOfZeroAreMarkedSouthAndWest() {
        // Whole degrees are 0 for both values, so S and W can only come from the sign of the
        // input; 0.5 degrees is 30 minutes and 0.25 is 15.
        assertEquals("0°30'0\"S---0°15'0\"W", search().getFormattedLocationInDegree(-0.5, -0.25))
    }

    @Test
    fun backOpensHome() {
        val search = search()
        search.onBackPressed()
        idle()
        assertEquals(MainActivity::class.java.name, shadowOf(search).nextStartedActivity.component!!.className)
        assertTrue(search.isFinishing)
    }
}
