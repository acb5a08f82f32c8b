package com.sample.live.navigation.map.maps

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.sample.live.navigation.map.R
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.IOException
import java.time.Duration
import java.util.Locale

/**
 * The phone's geocoder for these tests. Robolectric's own ShadowGeocoder keeps its answers per
 * Geocoder instance and leaves the blocking getFromLocationName to the platform service, while the
 * screens make a new Geocoder for each lookup; this one answers every instance from the places set
 * here: [here] for reverse lookups, [places] by name (case-insensitive), and IOException while [down].
 * Its state is static: each test class calls [reset] before each test.
 */
@Implements(Geocoder::class)
class PlaceGeocoder {
    companion object {
        var here: Address? = null
        val places = mutableMapOf<String, Address>()
        var down = false

        fun reset() {
            here = null
            places.clear()
            down = false
        }
    }

    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> {
        require(latitude in -90.0..90.0 && longitude in -180.0..180.0)
        if (down) throw IOException("grpc failed")
        return listOfNotNull(here).take(maxResults)
    }

    @Implementation
    fun getFromLocationName(locationName: String, maxResults: Int): List<Address> {
        if (down) throw IOException("grpc failed")
        return listOfNotNull(places[locationName.lowercase()]).take(maxResults)
    }
}

val app get() = RuntimeEnvironment.getApplication()

fun place(subLocality: String, country: String, adminArea: String, lat: Double, lon: Double, code: String = "PK") =
    Address(Locale.US).apply {
        this.subLocality = subLocality
        countryName = country
        this.adminArea = adminArea
        countryCode = code
        latitude = lat
        longitude = lon
    }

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

val locationManager get() = shadowOf(app.getSystemService(LocationManager::class.java))

fun lastFix(location: Location) = locationManager.setLastKnownLocation(LocationManager.GPS_PROVIDER, location)

fun idle(ms: Long = 0) {
    if (ms == 0L) shadowOf(Looper.getMainLooper()).idle() else shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}

/** The screen's map, as its MapView hands it out. */
fun mapIn(activity: Activity): MapboxMap {
    var map: MapboxMap? = null
    activity.findViewById<MapView>(R.id.mapView).getMapAsync { map = it }
    idle()
    return map!!
}

/** A maps app that opens geo:, google.navigation: and http: links. */
fun installMapsApp() {
    val component = ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
    val pm = shadowOf(app.packageManager)
    pm.addActivityIfNotPresent(component)
    pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
        addCategory(Intent.CATEGORY_DEFAULT)
        addDataScheme("geo")
        addDataScheme("google.navigation")
        addDataScheme("http")
    })
}
