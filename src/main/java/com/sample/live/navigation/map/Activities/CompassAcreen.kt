/*
 * Shows a live compass: a CompassHelper sends heading updates to a listener that rotates the dial
 * image and writes a formatted heading into a text view. The helper is built in onCreate, started
 * in onStart and stopped in onStop, so setupCompass must run before onStart reaches it. Banner and
 * interstitial ads are requested once at creation. The activity also implements sensor and
 * location callbacks, keeping the latest coordinates in lat and lng.
 */
package com.sample.live.navigation.map.Activities

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.sample.live.navigation.map.Activities.compass.CompassHelper
import com.sample.live.navigation.map.R
import com.sample.live.navigation.map.adverising.InterstitalAds
import com.belmevik.booklayout.adverising.BannerAds
import com.streetview.penorama.liveearthmap.ui.compass.SOTWFormatter

import kotlin.math.roundToInt

class CompassAcreen : AppCompatActivity(), SensorEventListener, LocationListener {
    private lateinit var sensorManager: SensorManager

    private var compass: CompassHelper? = null



    var lat = 0.0
    var lng = 0.0
    private var locationManager: LocationManager? = null
    private var location :Location? = null

     var success = false
     private var sotFormatter: SOTWFormatter? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_compass)
        sotFormatter = SOTWFormatter(this@CompassAcreen)



        packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)


        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager

        setupCompass()
        BannerAds.loadBannerAdMob(this@CompassAcreen, findViewById<RelativeLayout>(R.id.bannerAd), getString(R.string.admobBanner), getString(R.string.fbBanner1))
        InterstitalAds.loadInterstitialAd(this@CompassAcreen,getString(R.string.admob_inter))
        InterstitalAds.loadinterstitialadFb(this@CompassAcreen,getString(R.string.fbInter1))

        findViewById<ImageView>(R.id.back).setOnClickListener {
            onBackPressed()
        }
    }


    private fun setupCompass() {
        compass = CompassHelper(this@CompassAcreen)
        // Each update both turns the dial and refreshes the heading text, which relies on
        // sotFormatter having been set in onCreate before setupCompass runs.
        val cl = CompassHelper.CompassListener { azimuth, magneticField ->

            adjustArrow(azimuth)
            findViewById<TextView>(R.id.textCompass).text  = sotFormatter!!.format(azimuth)

        }
        compass!!.setListener(cl)
    }

    // Rotates the dial from the last azimuth to the new one around its center
    private fun adjustArrow(azimuth: Float) {


        // Angles are negated so the dial turns against the heading; e.g. moving from 10 to 30
        // animates the dial from -10 to -30 degrees, pivoting on its center. The start is taken
        // within 180 degrees of the end, so from 350 to 10 the dial turns 20 degrees, not 340.
        val from = azimuth - ((azimuth - mCurrentDegree + 540f) % 360f - 180f)
        val an: Animation = RotateAnimation(-from, -azimuth, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f)
        // The raw azimuth is stored so the next call can pick the shorter turn from here.
        mCurrentDegree = azimuth

        an.duration = 500
        an.repeatCount = 0
        // Without fillAfter the dial would snap back to its layout angle once the 500 ms animation
        // ends.
        an.fillAfter = true

        findViewById<ImageView?>(R.id.dial)?.startAnimation(an)


    }
    /**
     * Last azimuth passed to adjustArrow, in degrees. It starts at 0, so the first update turns
     * the dial from north.
     */
    private var mCurrentDegree = 0f
    override fun onStart() {
        super.onStart()
        // Safe to dereference here only because onCreate always calls setupCompass before onStart.
        compass!!.start()
    }

    override fun onStop() {
        super.onStop()
        // Stopping in onStop pairs with starting in onStart, so updates run only while the screen
        // is visible.
        compass!!.stop()
    }

    override fun onSensorChanged(sensorEvent: SensorEvent?) {
        val sensor = sensorEvent!!.sensor
        when (sensor.type) {
            Sensor.TYPE_MAGNETIC_FIELD -> {
                // Each field component is rounded to the nearest whole number; a NaN reading would
                // make roundToInt throw.
                val valueX = (sensorEvent.values[0]).roundToInt()
                val valueY = (sensorEvent.values[1]).roundToInt()
                val valueZ = (sensorEvent.values[2]).roundToInt()

            }
        }
    }

    override fun onAccuracyChanged(p0: Sensor?, p1: Int) {}

    /**
     * Keeps only the newest fix, overwriting the previous coordinates.
     */
    override fun onLocationChanged(location: Location) {
        lat = location.latitude
        lng = location.longitude
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
}
