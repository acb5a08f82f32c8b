/*
 * Lets the user search for a place by text and hands the chosen location back to the calling
 * activity as a result. Each edit in the search field stores the trimmed text in newPlace and
 * calls getPlacsList, and listOfPlacesSearch swaps the adapter's list when a non-empty answer
 * arrives. A result is returned either by tapping a row, which reads the matching entry of
 * geoNames, or by pressing a search button, which geocodes newPlace on a background thread. Both
 * paths put latitude, longitude and placeName extras in an Intent, call setResult with RESULT_OK
 * and finish.
 */
package com.sample.live.navigation.map.Activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sample.live.navigation.map.R
import com.sample.live.navigation.map.adverising.InterstitalAds
import com.sample.live.navigation.map.retrofitApi_places.ApiResponce
import com.sample.live.navigation.map.retrofitApi_places.PlacesAdapter
import com.sample.live.navigation.map.retrofitApi_places.PlacesClickListener
import com.sample.live.navigation.map.utils.BaseActivity
import com.belmevik.booklayout.adverising.BannerAds

class StreetviewActivity : BaseActivity(), View.OnClickListener, PlacesClickListener {
    private var searchBtn: ImageView? = null
    private var searchView: EditText? = null
    private var recyclerView: RecyclerView? = null
    private var mAdapter: PlacesAdapter? = null
    private var back: ImageView? = null
    private var btn_srch: Button? = null

    override val layoutResourceId: Int
        get() = R.layout.activity_streetview

    private var layoutManager: RecyclerView.LayoutManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_streetview)
        searchView = findViewById(R.id.searchView)
        searchView!!.requestFocus()
        btn_srch = findViewById(R.id.btn_srch)
        searchBtn = findViewById(R.id.searchBtn)
        searchBtn!!.setOnClickListener(this)
        btn_srch!!.setOnClickListener(this)
        recyclerView = findViewById(R.id.rv_streetsearech)
        recyclerView!!.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(this)
        recyclerView!!.layoutManager = layoutManager
        // geoNames must be non-null here or the !! throws; copying it means later changes to
        // geoNames do not alter this starting list.
        val myDataset: ArrayList<ApiResponce.Geoname> = ArrayList(geoNames!!)
        mAdapter = PlacesAdapter(this, myDataset, this)
        recyclerView!!.adapter = mAdapter
        // Interstitials from two networks are loaded at start, ahead of the startActivityMediation
        // call made on Back.
        InterstitalAds.loadInterstitialAd(
            this,
            resources.getString(R.string.admob_inter)
        )
        InterstitalAds.loadinterstitialadFb(
            this,
            resources.getString(R.string.fbInter1)
        )
        val bannerAd = findViewById<RelativeLayout>(R.id.bannerAd)

        BannerAds.loadBannerAdMob(
            this,
            bannerAd,
            resources.getString(R.string.admobBanner),
            resources.getString(R.string.fbBanner1)
        )
        searchView!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, couny: Int) {
            }

            override fun afterTextChanged(text: Editable) {
                // Trimming drops every leading and trailing char at or below a space, so "  Paris
                // " becomes "Paris"; the value stays in newPlace for the search buttons.
                newPlace = searchView!!.text.toString().trim { it <= ' ' }
                // A query goes out on every edit, including when the field becomes empty, tagged
                // with userName1Code so listOfPlacesSearch can recognise the reply.
                getPlacsList(newPlace, maxResult, userName1, userName1Code)
                Log.d("PlacesSearch", " Textchanged")
            }
        })
    }

    /**
     * Both known request codes lead to the same list swap when the result is non-empty; an empty
     * result or any other code leaves the list as it was and only makes searchBtn visible.
     */
    override fun listOfPlacesSearch(resultOfPlaces: ArrayList<Any>, reqCode: Int) {
        if (reqCode == userName1Code && resultOfPlaces.size != 0) {
            Log.d("PlacesSearch", " reqCode  $reqCode")
            mAdapter!!.setMyList(ArrayList(resultOfPlaces))

        } else if (reqCode == userName2Code && resultOfPlaces.size != 0) {
            Log.d("PlacesSearch", " reqCode  $reqCode")

            mAdapter!!.setMyList(ArrayList(resultOfPlaces))

        } else {
            Log.d("PlacesSearch", " reqCode  $reqCode")
            searchBtn!!.visibility = View.VISIBLE

        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.searchBtn, R.id.btn_srch -> {
                // Nothing happens while the field is empty. Otherwise the last trimmed query is
                // geocoded off the UI thread, and the answer is handled back on it.
                if (searchView!!.text.length > 0) {
                    // The query is captured before the thread starts, so typing during the lookup
                    // cannot change what is geocoded or the placeName returned.
                    val place = newPlace
                    Thread {
                        // A null result means no match, which shows a Toast and keeps the activity
                        // open.
                        val latLng = getLatLongFromAddress(this, place)
                        runOnUiThread {
                            if (latLng != null) {
                                val intent = Intent()
                                // Coordinates are sent as strings, the same extra type the row-tap
                                // path sends, since there lat and lng are stored as strings.
                                intent.putExtra("latitude", latLng.latitude.toString() + "")
                                intent.putExtra("longitude", latLng.longitude.toString() + "")
                                intent.putExtra("placeName", place)
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            } else {
                                Toast.makeText(this, "Please try another keyword ...", Toast.LENGTH_LONG)
                                    .show()
                            }
                        }
                    }.start()
                }
            }
        }
    }

    /**
     * The row position indexes geoNames directly. A row whose lat, lng and name all equal the text
     * "null" shows a Toast instead of returning, and a position past the end of geoNames is caught
     * and shows the same Toast.
     */
    override fun onClick(view: View, position: Int) {
        try {

            if (geoNames!![position].lat == "null" && geoNames!![position].lng == "null" && geoNames!![position].name == "null") {
                Toast.makeText(
                    this,
                    "Please Click Again On Search Result", Toast.LENGTH_SHORT
                ).show()
            } else {
                val intent = Intent()
                intent.putExtra("latitude", geoNames!![position].lat)
                intent.putExtra("longitude", geoNames!![position].lng)
                intent.putExtra("placeName", geoNames!![position].name)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        } catch (e: IndexOutOfBoundsException) {
                Toast.makeText(
                    this,
                    "Please Click Again On Search Result", Toast.LENGTH_SHORT
                ).show()
        }
    }

    /**
     * Back does not return to the caller; it starts MainActivity through startActivityMediation.
     */
    override fun onBackPressed() {
        val intent = Intent(this, MainActivity::class.java)
        InterstitalAds.startActivityMediation(this, intent, 1.0, "streeetviewback", true)
    }
}
