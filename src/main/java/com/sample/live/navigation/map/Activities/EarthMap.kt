/*
 * Shows a full-screen Mapbox map whose layout and style come from two overridable properties, so a
 * subclass changes only those. onCreate registers the access token, inflates the layout and
 * creates the MapView, then asks for the map asynchronously. onMapReady keeps the map and applies
 * the style. Each activity lifecycle callback is passed on to the MapView.
 */
package com.sample.live.navigation.map.Activities

import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.maps.Style
import com.sample.live.navigation.map.R

/**
 * Earth view: a Mapbox map in the satellite style with streets and labels on top. Subclasses
 * show the same map screen in another style and layout.
 */
open class EarthMap : AppCompatActivity(), OnMapReadyCallback {
    /**
     * Read in onCreate and onMapReady, after construction has finished, so a subclass's override
     * of either value is already in place when it is used.
     */
    protected open val layoutResourceId = R.layout.activity_earth_map
    protected open val mapStyle = Style.SATELLITE_STREETS
    private var mapView: MapView? = null
    /**
     * Stays null until onMapReady runs, because the map is delivered asynchronously after
     * getMapAsync.
     */
    var mapboxMap: MapboxMap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Mapbox must be given its token before setContentView inflates the MapView.
        Mapbox.getInstance(this, getString(R.string.mapbox_access_token))
        setContentView(layoutResourceId)
        try {
            mapView = findViewById(R.id.mapView)
            // The MapView gets its own onCreate with the saved state before the map is requested,
            // and the map then arrives in this activity's onMapReady.
            mapView!!.onCreate(savedInstanceState)
            mapView!!.getMapAsync(this)
        } catch (e: Exception) {
            finish()
        }
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }
    }

    override fun onMapReady(mapboxMap: MapboxMap) {
        this.mapboxMap = mapboxMap
        mapboxMap.setStyle(mapStyle)
    }

    override fun onStart() {
        super.onStart()
        // Every lifecycle override calls super first and then forwards the same event to the
        // MapView, so the map view follows the activity's state.
        mapView!!.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView!!.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView!!.onPause()
    }

    override fun onStop() {
        super.onStop()
        mapView!!.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView!!.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView!!.onLowMemory()
    }
}
