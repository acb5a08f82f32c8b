/*
 * Lists the locations saved in DatabaseHelper and runs the action a user picks on one of them.
 * onCreate copies every row returned by getAllData into hisList, closes the cursor, and gives the
 * list to HistoryVerticleAdapter with this activity as its History_Inter callback. The adapter
 * calls updateViews with a row position and a button label, and that position indexes hisList
 * directly. For this reason the list and the adapter's data must stay in the same order.
 */
package com.sample.live.navigation.map.Activities

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sample.live.navigation.map.Activities.servis.DatabaseHelper
import com.sample.live.navigation.map.Activities.servis.HistoryVerticleAdapter
import com.sample.live.navigation.map.Activities.servis.History_Inter
import com.sample.live.navigation.map.Activities.servis.Modal
import com.sample.live.navigation.map.R

class SavedLocations : AppCompatActivity(), History_Inter, View.OnClickListener {
    var recyclerView1: RecyclerView? = null
    var historyVerticleAdapter: HistoryVerticleAdapter? = null
    var myDb: DatabaseHelper? = null
    var res: Cursor? = null
    var hisList: ArrayList<Modal> = ArrayList<Modal>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_saved_locations)
        val context: Context = this
        myDb = DatabaseHelper(context)
        res = myDb!!.getAllData()
        // With no saved rows, only a dialog is shown and the RecyclerView is never given an
        // adapter.
        if (res!!.getCount() == 0) {
            showMessage(getString(R.string.location), getString(R.string.save_location))
            res!!.close()
            return
        }
        while (res!!.moveToNext()) {
            // Columns are read by index, so the query must return id, latitude, longitude and
            // address in that order. Note that Modal takes them in a different order: latitude,
            // longitude, id, address.
            val id = res!!.getString(0)
            val latitude = res!!.getString(1)
            val longitude = res!!.getString(2)
            val address = res!!.getString(3)
            val modal = Modal(latitude, longitude, id, address)
            hisList.add(modal)
        }
        res!!.close()
        recyclerView1 = findViewById(R.id.rv_list)
        historyVerticleAdapter = HistoryVerticleAdapter(context, hisList, this)
        recyclerView1!!.layoutManager = LinearLayoutManager(context)
        recyclerView1!!.adapter = historyVerticleAdapter
    }

    override fun onClick(view: View?) {}
    fun showMessage(title: String?, message: String?) {
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(true)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.show()
    }

    override fun updateViews(position: Int, buttonName: String) {
        // Labels are matched exactly and with case, so any other label does nothing.
        if (buttonName.contentEquals("Delete")) {
            // The id is read before removeAt, because removal shifts every later position down by
            // one. deletedRows is the number of deleted rows.
            val deletedRows: Int = myDb!!.deleteData(hisList.get(position).id)
            // The entry leaves the list even when deletedRows is 0; only the toast shows whether
            // the database row went.
            hisList.removeAt(position)
            // The adapter gets the same list instance again after the removal, so its positions
            // match hisList once more.
            historyVerticleAdapter!!.setUpdate(hisList)
            if (deletedRows > 0) {
                Toast.makeText(this, getString(R.string.loc_mesg), Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(this, getString(R.string.not_del), Toast.LENGTH_LONG).show()
            }
        }
        if (buttonName.contentEquals("Share")) {
            val subject: String = getString(R.string.my_loc)
            // Each value goes on its own line after a leading newline. For example, latitude 12.3,
            // longitude 45.6 and address "Main St" give "\n12.3\n45.6\nMain St".
            val body = "\n" + hisList[position].latitude + "\n" +
                    hisList[position].longitude + "\n" +
                    hisList[position].address
            shareLocation(subject, body)
        }
        if (buttonName.contentEquals("Save Location")) {
            // The route origin is the literal text "current location". The destination is
            // "latitude , longitude" taken from the chosen row.
            val uri = Uri.parse(
                "https://www.google.com/maps/dir/?api=1&origin=" +
                        "current location" + "&destination=" + hisList[position].latitude + " , " + hisList[position].longitude
            )
            val intent = Intent(Intent.ACTION_VIEW, uri)
            try {
                startActivity(Intent.createChooser(intent, "Open With"))
            } catch (e: Exception) {
                e.printStackTrace()
                startActivity(Intent.createChooser(intent, "Open With"))
            }
        }
    }

    private fun shareLocation(subject: String, message: String) {
        // Plain text through a chooser lets the user pick any app that accepts ACTION_SEND.
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        sharingIntent.putExtra(Intent.EXTRA_TEXT, message)
        startActivity(Intent.createChooser(sharingIntent, "Share"))
    }
}
