/*
 * Top-level helpers shared by the maps tests: they build GPS fixes, grant location permission, put
 * a last known location on the shadow LocationManager, run or advance the main looper, fetch a
 * screen's MapboxMap and count GPS listeners. The tests combine them in a fixed order: grant and
 * set a fix before building the activity, then idle after each action so posted work has run
 * before asserting.
 */
package com.sample.live.navigation.map.maps

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.sample.live.navigation.map.R
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A getter rather than a stored value, so every access reads the application of the test that is
 * running.
 */
val app get() = RuntimeEnvironment.getApplication()

/**
 * A GPS-provider fix with accuracy and both clocks filled in from the current time.
 */
fun fix(lat: Double, lon: Double) = Location(LocationManager.GPS_PROVIDER).apply {
    latitude = lat
    longitude = lon
    accuracy = 5f
    time = System.currentTimeMillis()
    elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
}

fun grantLocation() = shadowOf(app).grantPermissions(
    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
)

/**
 * Also a getter, so it always wraps the LocationManager of the current application.
 */
val locationManager get() = shadowOf(app.getSystemService(LocationManager::class.java))

fun lastFix(location: Location) = locationManager.setLastKnownLocation(LocationManager.GPS_PROVIDER, location)

/**
 * With 0 the looper runs only tasks already due; otherwise its clock moves ahead by ms, so
 * idle(3100) also runs anything posted with a delay of up to 3.1 seconds.
 */
fun idle(ms: Long = 0) {
    if (ms == 0L) shadowOf(Looper.getMainLooper()).idle() else shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}

/** The screen's map, as its MapView hands it out. */
fun mapIn(activity: Activity): MapboxMap {
    var map: MapboxMap? = null
    activity.findViewById<MapView>(R.id.mapView).getMapAsync { map = it }
    // The map may reach the callback from a posted task, so the looper is drained before reading
    // it; the !! then fails the test if no map was ever delivered.
    idle()
    return map!!
}

/** Location listeners the screens' engines keep on the GPS provider. */
fun gpsListeners() = locationManager.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size
