/*
 * Shows a Mapbox map centred on the device, and writes the current sub-locality, country and
 * coordinates into two text views by reverse-geocoding location fixes. When the map is ready, and
 * after every style load, enableLocationComponent checks permissions, shows the location puck,
 * geocodes the last known fix and restarts a location engine whose callback repeats the geocoding
 * for each update. The callback and the zoom buttons share the lat and lon fields, which stay 0.0
 * until a first fix arrives. Each lifecycle event is forwarded to the MapView, and permission
 * results come back through PermissionsManager into onPermissionResult.
 */
package com.sample.live.navigation.map.Activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.google.firebase.messaging.FirebaseMessaging
import com.mapbox.android.core.location.LocationEngine
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineProvider
import com.mapbox.android.core.location.LocationEngineRequest
import com.mapbox.android.core.location.LocationEngineResult
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.android.core.permissions.PermissionsManager
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions
import com.mapbox.mapboxsdk.location.modes.CameraMode
import com.mapbox.mapboxsdk.location.modes.RenderMode
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.maps.Style
import com.sample.live.navigation.map.R
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Locale

class addressFinder : AppCompatActivity(), OnMapReadyCallback, PermissionsListener {
    /**
     * Updates are requested every 1000 ms; the max wait of 1000 × 5 = 5000 ms lets the engine
     * group several fixes into one callback.
     */
    private val DEFAULT_INTERVAL_IN_MILLISECONDS = 1000L
    private val DEFAULT_MAX_WAIT_TIME = DEFAULT_INTERVAL_IN_MILLISECONDS * 5
    var mapboxMap: MapboxMap? = null
    private var permissionsManager: PermissionsManager? = null
    private var locationEngine: LocationEngine? = null
    /**
     * It holds the activity only through a weak reference, so a still-registered engine does not
     * keep the activity from being collected.
     */
    private var callback: LocationChangeListeningActivityLocationCallback  =
        LocationChangeListeningActivityLocationCallback(this)
    private var mapView: MapView? = null
    /**
     * Zero marks "no fix yet": both zoom buttons do nothing while either coordinate is exactly
     * 0.0.
     */
    private var lat = 0.0
    private var lon = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Mapbox must be initialised with the access token before the layout inflates the MapView.
        Mapbox.getInstance(this, getString(R.string.mapbox_access_token))
        setContentView(R.layout.activity_address_finder)
        // If the MapView cannot be found or started, the activity finishes at once.
        try {
            mapView = findViewById(R.id.mapView)
            mapView!!.onCreate(savedInstanceState)
            mapView!!.getMapAsync(this)
        } catch (e: Exception) {
            finish()
        }
        findViewById<LinearLayout>(R.id.lldetails).setOnClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(R.id.layerMap).setOnClickListener {
            // A style swap discards the old style, so the load callback activates the location
            // component again against the new one.
            mapboxMap?.setStyle("mapbox://styles/mapbox/traffic-day-v2") {
                enableLocationComponent(it)
            }
        }
        // Three seconds after creation the style is replaced with a custom style URI; if the map
        // is not ready by then, mapboxMap is null and nothing happens.
        Handler().postDelayed({
            mapboxMap?.setStyle(Style.Builder().fromUri("mapbox://styles/mapbox/cjerxnqt3cgvp2rmyuxbeqme7"))
            { style: Style -> enableLocationComponent(style) }
        }, 3000)

        // Close-up view: zoom 18, bearing 270, tilt 50, animated over 6000 ms around the last
        // stored fix.
        findViewById<ImageView>(R.id.zoom_innn).setOnClickListener {
            if(lat != 0.00 && lon != 0.00){
                val position: CameraPosition = CameraPosition.Builder()
                    .target(LatLng(lat, lon))
                    .zoom(18.00)
                    .bearing(270.00)
                    .tilt(50.00)
                    .build()
                // mapboxMap is non-null here because lat and lon only become non-zero in code
                // paths that already require the map.
                mapboxMap!!.animateCamera(
                    CameraUpdateFactory.newCameraPosition(position),
                    6000
                )
            }
        }
        // Wide view: zoom 8.5, bearing 180, tilt 30, animated over 5000 ms.
        findViewById<ImageView>(R.id.zoom_out).setOnClickListener {
            if(lat != 0.00 && lon != 0.00){
                val position: CameraPosition = CameraPosition.Builder()
                    .target(LatLng(lat, lon))
                    .zoom(8.50)
                    .bearing(180.00)
                    .tilt(30.00)
                    .build()
                mapboxMap!!.animateCamera(
                    CameraUpdateFactory.newCameraPosition(position),
                    5000
                )
            }
        }
        findViewById<ImageView>(R.id.imglocation).setOnClickListener {
            mapboxMap?.setStyle("mapbox://styles/mapbox/traffic-night-v2") {
                enableLocationComponent(it)
            }
        }

        findViewById<ImageView>(R.id.back).setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Stores the map for the buttons and the callback; location setup waits until the streets
     * style has finished loading.
     */
    override fun onMapReady(mapboxMap: MapboxMap) {
        this.mapboxMap = mapboxMap
        mapboxMap.setStyle(
            "mapbox://styles/mapbox/streets-v11"
        ) {
            this@addressFinder.enableLocationComponent(
                it
            )
        }
    }

    /**
     * Runs after every style load. Without permission it only requests it, and PermissionsManager
     * later calls onPermissionResult, which comes back here with the current style.
     * useDefaultLocationEngine(false) gives the component no engine of its own, so the puck moves
     * only when the callback forces updates into it.
     */
    @SuppressLint("MissingPermission")
    internal fun enableLocationComponent(loadedMapStyle: Style) {
        // Check if permissions are enabled and if not request
        if (PermissionsManager.areLocationPermissionsGranted(this)) {
            // Get an instance of the component
            val locationComponent = mapboxMap!!.locationComponent
            // Activate with options
            locationComponent.activateLocationComponent(
                LocationComponentActivationOptions.builder(this, loadedMapStyle)
                    .useDefaultLocationEngine(false)
                    .build()
            )

            // Enable to make component visible
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // If neither fine nor coarse permission is granted, the component stays hidden and
                // no engine is started.
                return
            }
            locationComponent.isLocationComponentEnabled = true

            // Set the component's camera mode
            locationComponent.cameraMode = CameraMode.TRACKING

            // Set the component's render mode
            locationComponent.renderMode = RenderMode.COMPASS

            // lastKnownLocation can be null on a fresh start; in that case the text views wait for
            // the engine callback.
            val loc = locationComponent.lastKnownLocation
            if (loc != null) {
                val longitude = loc!!.longitude
                val latitude = loc!!.latitude
                lat = latitude
                lon = longitude
                val geocoder = Geocoder(this, Locale.getDefault())
                try {
                    // Asks for at most one address. The lookup runs on the main thread and throws
                    // IOException when the geocoding service cannot be reached.
                    val addresses: List<Address>? = geocoder!!.getFromLocation(
                        latitude,
                        longitude,
                        1
                    )
                    // The address text reads "subLocality , country", for example "Downtown ,
                    // Canada"; a null sub-locality is printed as the word "null".
                    if (addresses != null && addresses.size > 0) {
                        val state = addresses[0].adminArea
                        val country = addresses[0].countryName
                        val subLocality = addresses[0].subLocality
                        findViewById<TextView>(R.id.addressView).setText("$subLocality , $country")
                        // For example, a fix at 51.5, -0.12 shows as "51.5 , -0.12".
                        findViewById<TextView>(R.id.latLongs).setText("$latitude , $longitude")
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // Every style load runs this, so each style switch builds a new engine and registers
            // the callback again; initLocationEngine first stops the previous one.
            initLocationEngine()
        } else {
            // Kept in a field because onRequestPermissionsResult forwards the system's answer to
            // this same manager.
            permissionsManager = PermissionsManager(this)
            permissionsManager!!.requestLocationPermissions(this)
        }
    }

    @SuppressLint("MissingPermission")
    private fun initLocationEngine() {
        // Detaches the callback from the previous engine before replacing it, so repeated style
        // switches do not leave several engines delivering fixes.
        locationEngine?.removeLocationUpdates(callback)
        locationEngine = LocationEngineProvider.getBestLocationEngine(this)
        val request: LocationEngineRequest =
            LocationEngineRequest.Builder(DEFAULT_INTERVAL_IN_MILLISECONDS)
                .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
                .setMaxWaitTime(DEFAULT_MAX_WAIT_TIME).build()
        // Fixes arrive on the main looper, so the callback can touch views directly.
        // getLastLocation then pushes any cached fix through the same callback without waiting for
        // the first interval.
        locationEngine!!.requestLocationUpdates(request, callback, mainLooper)
        locationEngine!!.getLastLocation(callback)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // PermissionsManager turns the raw result into a call to onPermissionResult on this
        // listener.
        permissionsManager!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onExplanationNeeded(permissionsToExplain: List<String?>?) {
        Toast.makeText(this, "Location Permissions", Toast.LENGTH_LONG).show()
    }

    override fun onPermissionResult(granted: Boolean) {
        if (granted) {
            // getStyle hands over the style that is already loaded, so granting permission enables
            // location without reloading the map.
            mapboxMap!!.getStyle(Style.OnStyleLoaded { style: Style -> enableLocationComponent(style) })
        } else {
            Toast.makeText(this, "Location Permissions", Toast.LENGTH_LONG).show()
        }
    }

    override fun onStart() {
        super.onStart()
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

    /**
     * Updates are stopped before the map is destroyed, so the callback cannot push fixes into a
     * destroyed MapView.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (locationEngine != null) {
            locationEngine!!.removeLocationUpdates(callback)
        }
        mapView!!.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView!!.onLowMemory()
    }

    /**
     * Receives the engine's fixes. Once the activity has been collected, both onSuccess and
     * onFailure do nothing.
     */
    class LocationChangeListeningActivityLocationCallback(activity: addressFinder) :
        LocationEngineCallback<LocationEngineResult> {
        private val activityWeakReference: WeakReference<addressFinder> = WeakReference(activity)

        override fun onSuccess(result: LocationEngineResult) {
            val activity = activityWeakReference.get()
            if (activity != null) {
                // A result without a last location is ignored.
                val location = result.lastLocation ?: return

                // Until onMapReady has stored the map, fixes are dropped and neither the puck nor
                // the fields change.
                if (activity.mapboxMap != null && result.lastLocation != null) {
                    // The map and the address both use lastLocation, the newest fix of a batch
                    // that can span up to 5000 ms.
                    val listLocation = result.locations
                    val mapboxMap = activity.mapboxMap
                    // Pass the new location to the Maps SDK's LocationComponent
                    mapboxMap!!.locationComponent
                        .forceLocationUpdate(result.lastLocation)
                    // Coordinates and text are updated only when the result also carries its
                    // location list.
                    if (listLocation != null) {
                        val latitude = location.latitude
                        val longitude = location.longitude
                        activity.lat = latitude
                        activity.lon = longitude
                        val geocoder = Geocoder(activity, Locale.getDefault())
                        // Both IOException and IllegalArgumentException (coordinates out of range)
                        // are only logged, which leaves the previous text on screen.
                        try {
                            val addresses: List<Address>? =
                                geocoder!!.getFromLocation(latitude, longitude, 1)
                            if (addresses != null && addresses.size > 0) {
                                val state = addresses[0].adminArea
                                val country = addresses[0].countryName
                                val address = addresses[0]
                                // This check runs for each geocoded fix whose country code differs
                                // from the literal, so the topic subscription is requested again
                                // on every such update.
                                if (address.countryCode != "PK"){
                                    FirebaseMessaging.getInstance().subscribeToTopic("rowan")
                                }
                                val subLocality = address.subLocality
                                activity.findViewById<TextView>(R.id.addressView)
                                    .setText("$subLocality , $country")
                                activity.findViewById<TextView>(R.id.latLongs)
                                    .setText("$latitude , $longitude")
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        } catch (e: IllegalArgumentException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        /**
         * A failure only shows a short toast with the engine's message; the update request stays
         * registered.
         */
        override fun onFailure(exception: Exception) {
            val activity = activityWeakReference.get()
            if (activity != null) {
                Toast.makeText(
                    activity, exception.localizedMessage,
                    Toast.LENGTH_SHORT
                ).show()
            }

        }


    }
}
