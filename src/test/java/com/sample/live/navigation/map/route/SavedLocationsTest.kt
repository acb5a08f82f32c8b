/*
 * Fills the locations table through DatabaseHelper, opens the saved-locations screen and checks
 * what its list rows show. It also checks what each row's delete, share and directions buttons do
 * to the table and which intents they start. Rows are read through RecyclerView view holders, so
 * row() only finds a row that has been laid out. One test binds savedLocationAdapter directly.
 */
package com.sample.live.navigation.map.route

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sample.live.navigation.map.Activities.SavedLocations
import com.sample.live.navigation.map.Activities.servis.DatabaseHelper
import com.sample.live.navigation.map.Adapter.savedLocationAdapter
import com.sample.live.navigation.map.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SavedLocationsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built on the same application as the screen, so the rows inserted here are the ones the
     * screen lists.
     */
    private val db = DatabaseHelper(app)

    private fun open(): SavedLocations {
        val activity = Robolectric.buildActivity(SavedLocations::class.java, Intent(app, SavedLocations::class.java))
            .setup().get()
        idle(100)
        return activity
    }

    private fun list(activity: SavedLocations) = activity.findViewById<RecyclerView>(R.id.rv_list)

    /**
     * findViewHolderForAdapterPosition is null for a row that is not laid out, and the !! turns
     * that into a failure.
     */
    private fun row(activity: SavedLocations, position: Int): View =
        list(activity).findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Order is the label part before the separator, the part after it, latitude, longitude; so
     * Paris << Route Find gives Paris with a trailing space and Route Find with a leading space.
     */
    private fun texts(row: View) = listOf(R.id.adderss, R.id.titleUse, R.id.latitude, R.id.longitude)
        .map { row.findViewById<TextView>(it).text.toString() }

    private fun press(activity: SavedLocations, position: Int, button: Int) {
        row(activity, position).findViewById<Button>(button).performClick()
        idle(100)
    }

    private fun storedAddresses(): List<String> {
        val cursor = db.getAllData()
        val out = ArrayList<String>()
        // Column 3 holds the label, as passed third to insertData.
        while (cursor.moveToNext()) out.add(cursor.getString(3))
        cursor.close()
        return out
    }

    @Test
    fun listsTheSavedRowsAndDeleteRemovesOne() {
        db.insertData("48.8566", "2.3522", "Paris << Route Find")
        db.insertData("51.5072", "-0.1276", "London << Route Find")
        val activity = open()

        assertEquals(2, list(activity).adapter!!.itemCount)
        assertEquals(listOf("Paris ", " Route Find", "48.8566", "2.3522"), texts(row(activity, 0)))
        assertEquals(listOf("London ", " Route Find", "51.5072", "-0.1276"), texts(row(activity, 1)))

        press(activity, 0, R.id.deletehis)
        assertEquals("Location deleted", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("London << Route Find"), storedAddresses())
        assertEquals(1, list(activity).adapter!!.itemCount)
        // After Paris's row is removed from the adapter, London moves up to position 0.
        assertEquals(listOf("London ", " Route Find", "51.5072", "-0.1276"), texts(row(activity, 0)))
    }

    @Test
    fun shareSendsTheRowAndDirectionsOpenARouteToIt() {
        db.insertData("48.8566", "2.3522", "Paris << Route Find")
        val activity = open()

        press(activity, 0, R.id.copyhis)
        // Share goes through a chooser; the SEND intent inside it carries the latitude, longitude
        // and label, each after a newline.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertEquals("My Location", share.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("\n48.8566\n2.3522\nParis << Route Find", share.getStringExtra(Intent.EXTRA_TEXT))

        press(activity, 0, R.id.driction)
        // Directions is also wrapped in a chooser; its VIEW intent asks for a route from the
        // current location to the row's latitude and longitude, joined by a spaced comma.
        val view = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(Uri.parse("https://www.google.com/maps/dir/?api=1&origin=current location&destination=48.8566 , 2.3522"),
            view.data)
        // Neither button changes the stored row.
        assertEquals(listOf("Paris << Route Find"), storedAddresses())
    }

    @Test
    fun aRowAlreadyGoneFromTheDatabaseLeavesTheListWithNotDeleted() {
        db.insertData("48.8566", "2.3522", "Paris << Route Find")
        val activity = open()
        // Removes the row by id 1, the only row in this test's table, while the screen still lists
        // it.
        db.deleteData("1")

        press(activity, 0, R.id.deletehis)
        assertEquals("Location not deleted", ShadowToast.getTextOfLatestToast())
        // The database delete fails, as the toast says, yet the row still leaves the list.
        assertEquals(0, list(activity).adapter!!.itemCount)
    }

    @Test
    fun aLabelWithoutSeparatorShowsOnlyTheCoordinates() {
        db.insertData("48.8566", "2.3522", "Paris")
        val activity = open()
        // With no << in the label, both label fields stay empty and the label text itself is not
        // shown.
        assertEquals(listOf("", "", "48.8566", "2.3522"), texts(row(activity, 0)))
    }

    @Test
    fun aSavedLocationRowShowsItsAddress() {
        val adapter = savedLocationAdapter(app, arrayOf("Paris << Route Find"), object : savedLocationAdapter.MyInterface {
            override fun itemClick(adapterPosition: Int) {}
        })
        val holder = adapter.createViewHolder(FrameLayout(app), 0)
        adapter.bindViewHolder(holder, 0)
        // Bound directly, this adapter shows the whole label without splitting it at <<.
        assertEquals("Paris << Route Find", holder.tvAddreess.text.toString())
    }

    @Test
    fun anEmptyTableShowsTheNoLocationsDialog() {
        val activity = open()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(true, dialog.isShowing)
        assertEquals("Location", shadowOf(dialog).title)
        assertEquals("No saved locations yet.", shadowOf(dialog).message)
        // An empty table gets a dialog instead of a list, and no adapter is set on the list.
        assertNull(list(activity).adapter)
    }
}
