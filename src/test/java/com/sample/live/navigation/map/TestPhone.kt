package com.sample.live.navigation.map

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.location.Address
import android.location.Geocoder
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.IOException
import java.util.Locale
import com.sample.live.navigation.map.adverising.RTDB
import com.sample.live.navigation.map.adverising.InterstitalAds
import com.sample.live.navigation.map.Activities.FirstScreen

/**
 * The phone's geocoder for the tests. Robolectric's own ShadowGeocoder keeps its answers per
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
        /** The threads that looked places up by name, one entry per lookup. */
        val askers = java.util.concurrent.CopyOnWriteArrayList<Thread>()

        fun reset() {
            here = null
            places.clear()
            down = false
            askers.clear()
        }

        /** True once [n] lookups by name have begun and every one made off this thread has ended. */
        fun answered(n: Int) = askers.size >= n && askers.none { it !== Thread.currentThread() && it.isAlive }

        fun add(name: String, address: Address) {
            places[name.lowercase()] = address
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
        askers.add(Thread.currentThread())
        if (down) throw IOException("grpc failed")
        return listOfNotNull(places[locationName.lowercase()]).take(maxResults)
    }
}

fun place(subLocality: String?, country: String, adminArea: String?, lat: Double, lon: Double, code: String = "PK") =
    Address(Locale.US).apply {
        this.subLocality = subLocality
        countryName = country
        this.adminArea = adminArea
        countryCode = code
        latitude = lat
        longitude = lon
    }

const val MAPS_PACKAGE = "com.google.android.apps.maps"

/** A maps app on the phone that opens geo:, google.navigation: and http(s) links. */
fun installMapsApp() {
    val component = ComponentName(MAPS_PACKAGE, "com.google.android.maps.MapsActivity")
    val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
    pm.addActivityIfNotPresent(component)
    pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
        addCategory(Intent.CATEGORY_DEFAULT)
        addDataScheme("geo")
        addDataScheme("google.navigation")
        addDataScheme("http")
        addDataScheme("https")
    })
}

/** The app keeps its flags and shared ads in companion objects, which outlive a test: each test starts as a new process. */
fun freshProcess() {
    FirstScreen.firstime = true
    FirstScreen.showVistidialog = false
    FirstScreen.onevisit = true
    FirstScreen.isStart = false
    InterstitalAds.stopAds = false
    InterstitalAds.mInterstitialAd = null
    InterstitalAds.interstitialAd_fb = null
    RTDB.gotSnapShot = false
}
