/*
 * Shows a Mapbox map whose buttons switch between traffic-day, traffic-night and light styles, and
 * re-enables the user's location on each new style through enableLocationComponent while the
 * switch is on. onCreate wires the buttons and asks for the map, onMapReady stores it and loads
 * the first style, and enableLocationComponent checks permissions, copies the last known position
 * into lat and lon, then starts a location engine whose callback pushes each fix into the map's
 * location component. The zoom buttons fly the camera to lat and lon, and search geocodes the
 * typed text on a worker thread and moves the camera on the UI thread. saveLocation geocodes a
 * string the same way and stores its coordinates through DatabaseHelper. Every lifecycle override
 * forwards to mapView with !!, so it relies on onCreate having assigned it.
 */
package com.sample.live.navigation.map.Activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.os.Bundle
import android.os.Handler
import android.widget.EditText
import android.widget.ImageView
import android.widget.Switch
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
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
import com.sample.live.navigation.map.Activities.servis.DatabaseHelper
import com.sample.live.navigation.map.R
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Covers deprecated APIs used below, such as the no-argument Handler constructor and
 * onBackPressed.
 */
@Suppress("DEPRECATION")
class Trafficelayer : AppCompatActivity(), OnMapReadyCallback, PermissionsListener {
    /**
     * initLocationEngine asks for one fix every 1000 ms and lets the engine hold results for up to
     * five times that, 5000 ms, before delivering them.
     */
    private val DEFAULT_INTERVAL_IN_MILLISECONDS = 1000L
    private val DEFAULT_MAX_WAIT_TIME = DEFAULT_INTERVAL_IN_MILLISECONDS * 5
    private var mapView: MapView? = null
    /**
     * Assigned only in onMapReady, so it stays null until the map is ready. It is internal so the
     * nested callback can reach it.
     */
    internal var mapboxMap: MapboxMap? = null
    private var permissionsManager: PermissionsManager? = null
    /**
     * Replaced on every initLocationEngine call. The style buttons, search and onDestroy stop
     * updates on whichever engine is current.
     */
    internal var locationEngine: LocationEngine? = null
    /**
     * A single instance is used for every request and removal, so removeLocationUpdates(callback)
     * always matches the live registration. It is built during construction and keeps only a weak
     * reference to this activity.
     */
    internal var callback = LocationChangeListeningActivityLocationCallback(this)

    /**
     * Created in onCreate. saveLocation dereferences it with !!.
     */
    private var myDb: DatabaseHelper? = null

    /**
     * Filled only from lastKnownLocation inside enableLocationComponent, not from the engine
     * callback. The zoom buttons treat 0.0 in either field as "no position yet".
     */
    internal var lat: Double = 0.0
    internal var lon: Double = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mContext: Context = this
        // Mapbox must be initialized with the access token before setContentView inflates the
        // MapView.
        Mapbox.getInstance(mContext, getString(R.string.mapbox_access_token))
        setContentView(R.layout.activity_trafficelayer)

        myDb = DatabaseHelper(mContext)


        val imageMyLocation = findViewById<ImageView>(R.id.imglocation)
        val zoom_in = findViewById<ImageView>(R.id.zoom_inn)
        val searchLocation = findViewById<ImageView>(R.id.searchLocation)
        val zoom_out = findViewById<ImageView>(R.id.zoom_out)
        val mapImage = findViewById<ImageView>(R.id.map)
        val imgBack= findViewById<ImageView>(R.id.back)

        // If the MapView cannot be set up, the activity finishes. Otherwise getMapAsync later
        // calls onMapReady.
        try {
            mapView = findViewById(R.id.mapView)
            mapView!!.onCreate(savedInstanceState)
            mapView!!.getMapAsync(this)
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }

        val imgTrafficStyle = findViewById<ImageView>(R.id.mapLayer)
        // The switch is read at click time. When it is on, the traffic-day style loads and
        // location is re-enabled on it. When it is off, location updates stop.
        imgTrafficStyle.setOnClickListener {

            val switchEnable = findViewById<Switch>(R.id.switch1)
            if (switchEnable.isChecked) {
                mapboxMap?.setStyle("mapbox://styles/mapbox/traffic-day-v2") { style -> enableLocationComponent(style) }
            } else {
                Toast.makeText(this@Trafficelayer, "Please enable Location with switch button", Toast.LENGTH_LONG).show()
                if (locationEngine != null) {
                    locationEngine!!.removeLocationUpdates(callback)
                }
            }
        }
        // With a position, the camera animates over 6000 ms to zoom 18, bearing 270 and tilt 50.
        // Without one, the traffic-day style reloads so that enableLocationComponent can fill lat
        // and lon for the next press.
        zoom_in.setOnClickListener {
            if (lat != 0.0 && lon != 0.0) {
                val position = CameraPosition.Builder()
                    .target(LatLng(lat, lon))
                    .zoom(18.0)
                    .bearing(270.0) // Rotate the camera
                    .tilt(50.0) // Set the camera tilt
                    .build()
                mapboxMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(position), 6000)
            } else {
                mapboxMap?.setStyle("mapbox://styles/mapbox/traffic-day-v2") { style -> enableLocationComponent(style) }
            }
        }

        // Location updates stop before every search, even a blank one. They resume only when a
        // later style load runs enableLocationComponent, which calls initLocationEngine.
        searchLocation.setOnClickListener {

            if (locationEngine != null) {
                locationEngine!!.removeLocationUpdates(callback)
            }
            val query = findViewById<EditText>(R.id.editTextSearch).text
            if (query.isNotEmpty()) {
                val geocoder = Geocoder(this, Locale.getDefault())
                // The text is read on the UI thread before the worker starts, so the worker never
                // touches the EditText.
                val text = query.toString()
                Thread {
                    try {
                        // Only one result is requested and only the first is used. An IOException
                        // is logged and the camera stays where it is. The lookup runs off the UI
                        // thread; its answer is handled back on it.
                        val address = geocoder.getFromLocationName(text, 1)
                        runOnUiThread {
                            if (address != null && address.isNotEmpty()) {
                                address[0].adminArea
                                address[0].countryName
                                address[0].subLocality
                                // These locals shadow the lat and lon fields, so a search moves
                                // the camera without changing where the zoom buttons aim.
                                val lat = address[0].latitude
                                val lon = address[0].longitude
                                val position = CameraPosition.Builder()
                                    .target(LatLng(lat, lon))
                                    .zoom(17.0)
                                    .bearing(180.0) // Rotate the camera
                                    .tilt(30.0) // Set the camera tilt
                                    .build()
                                mapboxMap?.animateCamera(CameraUpdateFactory.newCameraPosition(position), 2000)
                                Toast.makeText(this, "Searching", Toast.LENGTH_LONG).show()
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }.start()
            }
        }
        // With a position, the camera animates over 5000 ms to zoom 8.5, bearing 180 and tilt 30.
        // Otherwise it falls back to reloading traffic-day, like zoom in.
        zoom_out.setOnClickListener {
            if (lat != 0.0 && lon != 0.0) {
                val position = CameraPosition.Builder()
                    .target(LatLng(lat, lon))
                    .zoom(8.5)
                    .bearing(180.0) // Rotate the camera
                    .tilt(30.0) // Set the camera tilt
                    .build()
                mapboxMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(position), 5000)
            } else {
                mapboxMap?.setStyle("mapbox://styles/mapbox/traffic-day-v2") { style -> enableLocationComponent(style) }
            }
        }
        // The same switch gate as the layer button, but it loads the traffic-night style.
        imageMyLocation.setOnClickListener {
            val switchEnable = findViewById<Switch>(R.id.switch1)
            if (switchEnable.isChecked) {
                mapboxMap?.setStyle("mapbox://styles/mapbox/traffic-night-v2") { style -> enableLocationComponent(style) }
            } else {
                Toast.makeText(this@Trafficelayer, "Please enable Location with switch button", Toast.LENGTH_LONG).show()
                if (locationEngine != null) {
                    locationEngine!!.removeLocationUpdates(callback)
                }
            }
        }
        // The same switch gate, loading the light-v10 style.
        mapImage.setOnClickListener {
            val switchEnable = findViewById<Switch>(R.id.switch1)
            if (switchEnable.isChecked) {
                mapboxMap?.setStyle("mapbox://styles/mapbox/light-v10") { style -> enableLocationComponent(style) }
            } else {
                Toast.makeText(this@Trafficelayer, "Please enable Location with switch button", Toast.LENGTH_LONG).show()
                if (locationEngine != null) {
                    locationEngine!!.removeLocationUpdates(callback)
                }
            }
        }
        imgBack.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Geocodes the string on a worker thread and keeps only the first match. Back on the UI
     * thread, it stores latitude, longitude and the label "<string> << Route Find". A match with a
     * null or empty adminArea, a failed lookup or an empty result saves nothing and shows no
     * message.
     */
    fun saveLocation(string: String) {
        val geoCoder = Geocoder(this, Locale.getDefault())
        Thread {
            try {
                val fromLocationName =
                    geoCoder.getFromLocationName(string, 1)
                runOnUiThread {
                    if (fromLocationName != null && fromLocationName.isNotEmpty()) {
                        val state = fromLocationName[0].adminArea
                        val countryName = fromLocationName[0].countryName
                        val subLocality = fromLocationName[0].subLocality
                        // The coordinates are stored as their Double.toString text, for example
                        // 48.8566 becomes "48.8566".
                        val sLatitude = fromLocationName[0].latitude.toString()
                        val sLongitude = fromLocationName[0].longitude.toString()

                        if (!state.isNullOrEmpty() && sLatitude.isNotEmpty() && sLongitude.isNotEmpty()
                        ) {
                            // The duplicate check looks up the latitude text in column NAME of
                            // student_table. Any stored row with the same latitude string, even
                            // with a different longitude, blocks the insert silently.
                            if (!myDb!!.checkIfRecordExist(
                                    "student_table",
                                    "NAME",
                                    sLatitude
                                )
                            ) {
                                // The toast follows insertData's boolean result: "Location Saved"
                                // when it returns true, "No Need to Add" when it returns false.
                                if (myDb!!.insertData(
                                        sLatitude,
                                        sLongitude,
                                        "$string << Route Find"
                                    )
                                ) {

                                    Toast.makeText(
                                        this,
                                        "Location Saved",
                                        Toast.LENGTH_LONG
                                    ).show()
                                } else
                                    Toast.makeText(
                                        this,
                                        "No Need to Add",
                                        Toast.LENGTH_LONG
                                    ).show()

                            }
                        }
                    }
                }

            } catch (e: IOException) {
                e.printStackTrace()
            }
        }.start()

    }


    override fun onMapReady(
        mapboxMap: MapboxMap
    ) {
        // Stored before any style load, because enableLocationComponent reads mapboxMap with !!.
        this.mapboxMap = mapboxMap

        // After 3000 ms this style replaces whichever one the switch branch below loaded, and the
        // location component is enabled again on it while the switch is on.
        val handler = Handler()
        handler.postDelayed({
            mapboxMap.setStyle(Style.Builder().fromUri("mapbox://styles/mapbox/cjerxnqt3cgvp2rmyuxbeqme7")) {
                // The switch is read when the delayed style finishes loading, not when the delay
                // was posted.
                if (findViewById<Switch>(R.id.switch1).isChecked) enableLocationComponent(it)
            }
        }, 3000)


        // The traffic-night style loads at once only while the switch is on. Otherwise
        // location updates are stopped.
        val switchEnable = findViewById<Switch>(R.id.switch1)
        if (switchEnable.isChecked)
        {
            this.mapboxMap!!.setStyle("mapbox://styles/mapbox/traffic-night-v2") { style ->
                enableLocationComponent(style)
            }

        }
        else
        {
            Toast.makeText(this@Trafficelayer,"Please enable Location with switch button",Toast.LENGTH_LONG).show()
            if (locationEngine != null)
            {
                locationEngine!!.removeLocationUpdates(callback)
            }

        }    }

    /**
     * Activates the component twice on the given style. The first pass, with the default engine,
     * only supplies lastKnownLocation for lat and lon. The second pass drops the default engine,
     * so fixes arrive only through initLocationEngine's callback. Without permission it asks for
     * it, and onPermissionResult reruns this method on a grant.
     */
    internal fun enableLocationComponent(loadedMapStyle: Style) {
        // Check if permissions are enabled and if not request
        val mContext: Context = this
        if (PermissionsManager.areLocationPermissionsGranted(mContext)) {
            val locationComponent = mapboxMap!!.locationComponent
            // Activate with options
            locationComponent.activateLocationComponent(
                LocationComponentActivationOptions.builder(mContext, loadedMapStyle).build()
            )
            val lastKnownLocation = locationComponent.lastKnownLocation
            if (lastKnownLocation != null) {
                lat = lastKnownLocation.latitude
                lon = lastKnownLocation.longitude

            }
            // Activate again without the default location engine
            locationComponent.activateLocationComponent(
                LocationComponentActivationOptions.builder(mContext, loadedMapStyle)
                    .useDefaultLocationEngine(false)
                    .build()
            )
            // If neither fine nor coarse location is granted, the method returns with the
            // component activated but not enabled and no engine started.
            if (ActivityCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            // Enable to make component visible
            locationComponent.isLocationComponentEnabled = true
            // Set the component's camera mode
            locationComponent.cameraMode = CameraMode.TRACKING
            // Set the component's render mode
            locationComponent.renderMode = RenderMode.COMPASS
            // The engine starts only after the component is enabled, because its callback forwards
            // fixes into this component.
            initLocationEngine()


        } else {
            permissionsManager = PermissionsManager(this)
            permissionsManager!!.requestLocationPermissions(this)
        }
    }

    @SuppressLint("MissingPermission")
    private fun initLocationEngine() {
        locationEngine?.removeLocationUpdates(callback)
        locationEngine = LocationEngineProvider.getBestLocationEngine(this)
        val request = LocationEngineRequest.Builder(DEFAULT_INTERVAL_IN_MILLISECONDS)
            .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
            .setMaxWaitTime(DEFAULT_MAX_WAIT_TIME).build()
        locationEngine!!.requestLocationUpdates(request, callback, mainLooper)
        locationEngine!!.getLastLocation(callback)
    }

    /**
     * permissionsManager is set only when enableLocationComponent requests permissions. The
     * manager then routes the answer to onExplanationNeeded or onPermissionResult.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        permissionsManager!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onExplanationNeeded(permissionsToExplain: List<String>) {
        Toast.makeText(this, "Location Permissions", Toast.LENGTH_LONG).show()
    }

    override fun onPermissionResult(granted: Boolean) {
        if (granted) {
            // getStyle waits until the current style has loaded, then re-enables location on it.
            mapboxMap!!.getStyle { style -> enableLocationComponent(style) }
        } else {
            Toast.makeText(this, "Location Permissions", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The MapView receives each lifecycle event right after the activity's own super call.
     */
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

    override fun onDestroy() {
        super.onDestroy()
        // Updates stop before the MapView is destroyed, so the engine no longer calls back into
        // this activity.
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
     * Holds the activity weakly so the engine's reference does not keep it alive. Results arriving
     * after the activity has been collected are dropped.
     */
    class LocationChangeListeningActivityLocationCallback internal constructor(activity: Trafficelayer) :
        LocationEngineCallback<LocationEngineResult> {
        private val activityWeakReference: WeakReference<Trafficelayer> = WeakReference(activity)

        override fun onSuccess(result: LocationEngineResult) {
            val activity = activityWeakReference.get()
            if (activity != null) {
                result.lastLocation ?: return

                // Fixes go only to the location component, which draws them and moves the camera
                // in TRACKING mode. lat and lon are not changed here.
                if (activity.mapboxMap != null && result.lastLocation != null) {
                    activity.mapboxMap!!.locationComponent.forceLocationUpdate(result.lastLocation)
                }
            }
        }
        /**
         * Failures from the engine show their message in a short toast while the activity still
         * exists.
         */
        override fun onFailure(exception: Exception) {
            val activity = activityWeakReference.get()
            if (activity != null) {
                Toast.makeText(activity, exception.localizedMessage,
                    Toast.LENGTH_SHORT).show()
            }
        }
    }

}
