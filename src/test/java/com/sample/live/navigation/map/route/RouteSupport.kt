package com.sample.live.navigation.map.route

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.location.Address
import android.location.Geocoder
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.time.Duration
import java.util.Locale

const val MAPS_PACKAGE = "com.google.android.apps.maps"

fun idle(ms: Long = 0) {
    if (ms == 0L) shadowOf(Looper.getMainLooper()).idle()
    else shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}

/** Installs a Google Maps app on the phone that opens geo: and http(s) map links. */
fun installMapsApp() {
    val app = RuntimeEnvironment.getApplication()
    val component = ComponentName(MAPS_PACKAGE, "$MAPS_PACKAGE.MapsActivity")
    val pm = shadowOf(app.packageManager)
    pm.addActivityIfNotPresent(component)
    pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
        addCategory(Intent.CATEGORY_DEFAULT)
        addDataScheme("geo")
        addDataScheme("http")
        addDataScheme("https")
    })
}

/**
 * Forward geocoding for the phone. Robolectric's ShadowGeocoder answers only the listener form
 * getFromLocationName(String, int, GeocodeListener); the blocking getFromLocationName(String, int)
 * goes through the bounded listener form, which reaches the platform service and, with none here,
 * times out. This shadow answers that form from [places] (or reports [error]), so the platform's
 * own blocking wrapper returns the answer.
 */
@Implements(Geocoder::class)
class PlacesGeocoderShadow {
    companion object {
        val places = mutableMapOf<String, Address>()
        var error: String? = null

        fun reset() {
            places.clear()
            error = null
        }

        fun place(name: String, lat: Double, lng: Double, adminArea: String?) {
            places[name] = Address(Locale.getDefault()).apply {
                latitude = lat
                longitude = lng
                this.adminArea = adminArea
                countryName = "Somewhere"
            }
        }
    }

    @Implementation
    protected fun getFromLocationName(
        locationName: String, maxResults: Int,
        lowerLeftLatitude: Double, lowerLeftLongitude: Double,
        upperRightLatitude: Double, upperRightLongitude: Double,
        listener: Geocoder.GeocodeListener
    ) {
        val failure = error
        if (failure != null) listener.onError(failure)
        else listener.onGeocode(listOfNotNull(places[locationName]).take(maxResults))
    }
}
