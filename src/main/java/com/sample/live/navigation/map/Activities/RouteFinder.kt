/*
 * Lets the user type a destination and hand it to Google Maps, either as a place to show or as a
 * route from the current location, while keeping a local record of looked-up places. onCreate sets
 * up the screen: it opens the database helper, starts native and interstitial ad loads, and
 * attaches the button listeners. The route button posts the Maps intent to run after two seconds
 * and at once calls saveLocation. saveLocation geocodes the text on a worker thread, then, back on
 * the UI thread, inserts the first match's coordinates unless that latitude is already stored.
 */
package com.sample.live.navigation.map.Activities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.facebook.ads.NativeAdLayout
import com.sample.live.navigation.map.Activities.servis.DatabaseHelper
import com.sample.live.navigation.map.R
import com.sample.live.navigation.map.adverising.InterstitalAds
import com.belmevik.booklayout.adverising.NativeMadiation
import java.io.IOException
import java.util.Locale

class RouteFinder : AppCompatActivity() {
    /**
     * Receives both ad containers in onCreate, where its native ad load is started.
     */
    var nativeMadiation: NativeMadiation = NativeMadiation()
    /**
     * Assigned in onCreate and dereferenced with !! in saveLocation, so saveLocation must not run
     * before onCreate.
     */
    private var myDb: DatabaseHelper? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_route_finder)
        myDb = DatabaseHelper(this)
        val native_container = findViewById<FrameLayout>(R.id.fl_adplaceholder)
        val native_ad_container = findViewById<NativeAdLayout>(R.id.native_ad_container)
        nativeMadiation.loadAdMobNative(this, native_container, native_ad_container)
        // The AdMob and Facebook interstitials are each loaded from their own string resource;
        // nothing in this class shows them.
        val InterAdUnitId = getString(R.string.admob_inter)
        InterstitalAds.loadInterstitialAd(this, InterAdUnitId)
        val FbInterId = getString(R.string.fbInter1)
        InterstitalAds.loadinterstitialadFb(this, FbInterId)
        findViewById<Button>(R.id.findLocation).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The raw text goes straight after the geo: scheme, so typing 48.85,2.35 yields
                // geo:48.85,2.35; an empty field only gets the toast.
                if (findViewById<EditText>(R.id.destimnationRoute).text.length > 0) try {
                    val location = Uri.parse(
                            "geo:" + findViewById<EditText>(
                                    R.id.destimnationRoute
                            ).text.toString()
                    )
                    val mapIntent = Intent(Intent.ACTION_VIEW, location)
                    mapIntent.setPackage("com.google.android.apps.maps")
                    // When no activity resolves the intent, nothing is started and no message
                    // appears; the catch below covers only a startActivity call that throws.
                    if (mapIntent.resolveActivity(packageManager) != null) {
                        startActivity(mapIntent)
                    }
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(this@RouteFinder, "Please Install Google Map.", Toast.LENGTH_LONG)
                            .show()
                } else
                    Toast.makeText(this@RouteFinder, "Enter destination first.", Toast.LENGTH_LONG)
                            .show()
            }
        })

        findViewById<Button>(R.id.goForRoute).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (findViewById<EditText>(R.id.destimnationRoute).text.length > 0) {
                    // Open directions in Google Maps after a short delay, while the location is saved
                    Handler().postDelayed(Runnable {
                        try {
                            // The no-argument Handler posts to the main looper here. The field is
                            // read again once the 2000 ms have passed, so edits made in that
                            // window change the destination sent to Maps.
                            val mapIntent =
                                    Intent(Intent.ACTION_VIEW,
                                            Uri.parse("http://maps.google.com/maps?&saddr=Current Location&daddr=" + findViewById<EditText>(
                                                    R.id.destimnationRoute
                                            ).text.toString()))
                            mapIntent.setPackage("com.google.android.apps.maps")
                            if (mapIntent.resolveActivity(packageManager) != null) {
                                startActivity(mapIntent)
                            }
                        } catch (e: ActivityNotFoundException) {
                            Toast.makeText(
                                    this@RouteFinder,
                                    "Please Install Google Map.",
                                    Toast.LENGTH_LONG
                            ).show()
                        }
                    }, 2000)

                    // This starts the geocoder lookup at once, before the delayed Maps intent
                    // fires; any save toast follows its answer.
                    saveLocation(findViewById<EditText>(R.id.destimnationRoute).text.toString())
                } else Toast.makeText(this@RouteFinder, "Enter destination first.", Toast.LENGTH_LONG)
                        .show()
            }
        })
        // The back arrow behaves like the activity's normal back press.
        findViewById<ImageView>(R.id.back).setOnClickListener { super.onBackPressed() }
    }

    fun saveLocation(address: String) {
        // Addresses come back with names in the device's default locale.
        val geocoder = Geocoder(this, Locale.getDefault())
        Thread {
            try {
                // At most one match is requested, so only the first result is ever saved. The
                // lookup runs off the UI thread; its answer is handled back on it.
                val addressList = geocoder.getFromLocationName(address, 1)
                runOnUiThread {
                    // A null or empty result list saves nothing and shows no toast.
                    if (addressList != null && addressList.size > 0) {
                        val adminArea = addressList[0].adminArea
                        val country = addressList[0].countryName
                        val subLocality = addressList[0].subLocality
                        // Double.toString gives text such as 40.7128, which is both the stored
                        // latitude and the key for the duplicate check below.
                        val lat = java.lang.Double.toString(addressList[0].latitude)
                        val lon = java.lang.Double.toString(addressList[0].longitude)
                        // Only adminArea can fail this test, since Double.toString never returns
                        // an empty string; a place without an admin area is skipped without a
                        // message.
                        if (!adminArea.isNullOrEmpty() && lat.isNotEmpty() && lon.isNotEmpty()
                        ) if (!myDb!!.checkIfRecordExist(
                                        "student_table",
                                        "NAME",
                                        lat ) ) {
                            // Stores latitude, longitude and the typed address with a suffix, so
                            // an entry of Paris is saved as Paris << Route Find.
                            val isInserted = myDb!!.insertData(
                                    lat,
                                lon,
                                    "$address << Route Find"
                            )
                            // The toast depends only on the boolean from insertData; a latitude
                            // already present skips this block and gets no toast.
                            if (isInserted) Toast.makeText(this, "Location Saved", Toast.LENGTH_LONG)
                                    .show() else Toast.makeText(this, "No Need to Add", Toast.LENGTH_LONG)
                                    .show()
                        }
                    }
                }
            } catch (ioException: IOException) {
                // A failed lookup is only logged; no save or toast follows.
                ioException.printStackTrace()
            }
        }.start()
    }


}
