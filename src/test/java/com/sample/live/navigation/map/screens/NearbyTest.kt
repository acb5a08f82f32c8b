/*
 * Drives the nearby-places screen under Robolectric. Each test opens the activity, lets the main
 * looper settle, and reads the grid row by row through the shared row and rows helpers. Typing
 * goes through the SearchView after a tap on the search label. A tapped row is judged by the
 * intent the screen starts for a maps search. The tests cover the full 18-entry list, case-free
 * substring filtering, a tap when no activity can take the intent, and how back and the arrow
 * close the screen.
 */
package com.sample.live.navigation.map.screens

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.sample.live.navigation.map.Activities.NearbyActivity
import com.sample.live.navigation.map.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NearbyTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Every test starts from a freshly built activity; settle() runs the main looper so the
     * RecyclerView has laid out its rows before they are read.
     */
    private fun open(): NearbyActivity {
        val a = Robolectric.buildActivity(NearbyActivity::class.java, Intent(app, NearbyActivity::class.java)).setup().get()
        settle()
        return a
    }

    private fun grid(a: NearbyActivity) = a.findViewById<RecyclerView>(R.id.recyclerView)

    private fun names(a: NearbyActivity) = rows(grid(a)) { it.findViewById<TextView>(R.id.nearby_item_name).text.toString() }

    /**
     * Tapping the label first swaps it for the SearchView. The query is then set on the
     * SearchView's inner EditText, and settle() lets the filtered list lay out.
     */
    private fun type(a: NearbyActivity, text: String) {
        a.findViewById<TextView>(R.id.tvSearch).performClick()
        a.findViewById<SearchView>(R.id.search).findViewById<EditText>(androidx.appcompat.R.id.search_src_text).setText(text)
        settle()
    }

    @Test
    fun gridFiltersAndTapSearchesTheMapsApp() {
        val a = open()
        assertEquals(listOf("Restaurant", "Cafe", "Groceries", "Parks", "Art", "Attraction", "Gym", "Pharmacy",
            "Electronics", "Cinema", "ATM", "Bank", "Car Wash", "Zoo", "Temple", "Hospital", "Dentist", "Church"), names(a))

        type(a, "ca")
        // Filtering keeps entries that contain the query, so "ca" keeps Cafe and Car Wash. The tap
        // on row 1 then hits Car Wash from the filtered list, not Cafe, which is row 1 unfiltered.
        assertEquals(listOf("Cafe", "Car Wash"), names(a))

        row(grid(a), 1).performClick()
        val sent = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sent.action)
        // The query is the row's name as shown, space included, after a geo URI at 0,0, and the
        // intent is aimed at a single package.
        assertEquals("geo:0,0?q=Car Wash", sent.data.toString())
        assertEquals("com.google.android.apps.maps", sent.`package`)
    }

    @Test
    fun filterIgnoresCaseAndEmptyOrUnknownQueries() {
        val a = open()
        // "HOSP" matching Hospital shows the query's case is ignored; an empty query brings back
        // all 18 entries.
        type(a, "HOSP")
        assertEquals(listOf("Hospital"), names(a))
        type(a, "xyz")
        assertEquals(emptyList<String>(), names(a))
        type(a, "")
        assertEquals(18, names(a).size)
    }

    @Test
    fun tapWithoutMapsAppStaysOnTheGrid() {
        // With activity checking on, Robolectric refuses intents that no installed activity
        // resolves, so the tap starts nothing; the screen must neither crash nor finish.
        shadowOf(app).checkActivities(true)
        val a = open()
        row(grid(a), 0).performClick()
        assertNull(shadowOf(a).nextStartedActivity)
        assertFalse(a.isFinishing)
    }

    @Test
    fun backClosesSearchFirstButTheArrowAlwaysLeaves() {
        val a = open()
        type(a, "ca")
        // The first back only closes the search, bringing the label back and hiding the
        // SearchView; the second back finishes the screen.
        a.onBackPressed()
        assertEquals(View.VISIBLE, a.findViewById<TextView>(R.id.tvSearch).visibility)
        assertEquals(View.GONE, a.findViewById<SearchView>(R.id.search).visibility)
        assertFalse(a.isFinishing)
        a.onBackPressed()
        assertTrue(a.isFinishing)

        val b = open()
        type(b, "ca")
        // The arrow finishes the screen even while the search is open.
        b.findViewById<ImageView>(R.id.back).performClick()
        assertTrue(b.isFinishing)
    }
}
