/*
 * Shows a Mapbox map that follows the device, takes a destination typed or spoken by the user, and
 * either moves the camera to it, stores its coordinates or hands it to the Google Maps app for
 * navigation or a route. onCreate forwards state to the MapView and wires every button, and the
 * map arrives later in onMapReady. Each style load calls enableLocationComponent, which either
 * starts location tracking or asks for permission and re-enters through onPermissionResult. The
 * lat and lon fields hold the device position the zoom buttons use, location updates reach the map
 * through a callback that holds the activity only weakly, and every lifecycle override forwards
 * its step to the MapView.
 */
package com.sample.live.navigation.map.Activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.speech.RecognizerIntent
import android.view.View
import android.widget.EditText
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
import com.sample.live.navigation.map.Activities.servis.DatabaseHelper
import com.sample.live.navigation.map.R
import com.sample.live.navigation.map.adverising.InterstitalAds
import com.belmevik.booklayout.adverising.BannerAds

import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Locale

class Navigation : AppCompatActivity(), OnMapReadyCallback, PermissionsListener {

    /**
     * Assigned in onCreate before any button can fire; saveLocation reads it on the UI thread for
     * the duplicate check and the insert.
     */
    private lateinit var myDb: DatabaseHelper
    private var permissionsManager: PermissionsManager? = null
    /**
     * Set only in enableLocationComponent from the last known location; the zoom buttons treat a
     * zero in either of lat or lon as no known position.
     */
    var lon: Double = 0.0
    var lat: Double = 0.0
    private var locationEngine: LocationEngine? = null
    /**
     * The engine asks for a fix every 1000 ms and may batch deliveries for up to 5 × 1000 = 5000
     * ms.
     */
    private val DEFAULT_INTERVAL_IN_MILLISECONDS = 1000L
    private val DEFAULT_MAX_WAIT_TIME = DEFAULT_INTERVAL_IN_MILLISECONDS * 5
    /**
     * Matched in onActivityResult to recognise the answer of the speech recognizer.
     */
    private val REQ_CODE_SPEECH_INPUT = 100
    private var mapView: MapView? = null
    var mapboxMap: MapboxMap? = null
    /**
     * One instance for the activity's lifetime, so initLocationEngine, the search button and
     * onDestroy can each remove the same registration.
     */
    private val callback =
        LocationChangeListeningActivityLocationCallback(this)
    // Views of activity_navigation, looked up on each use.
    private val map: View get() = findViewById(R.id.map)
    private val mapLayer2: View get() = findViewById(R.id.mapLayer2)
    private val imglocation: View get() = findViewById(R.id.imglocation)
    private val zoom_in: View get() = findViewById(R.id.zoom_in)
    private val zoom_out: View get() = findViewById(R.id.zoom_out)
    private val startNavigation: View get() = findViewById(R.id.startNavigation)
    private val destination: EditText get() = findViewById(R.id.destination)
    private val SpeechNow: View get() = findViewById(R.id.SpeechNow)
    private val searchNow: View get() = findViewById(R.id.searchNow)
    private val back: View get() = findViewById(R.id.back)
    private val findRoute: View get() = findViewById(R.id.findRoute)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Mapbox instance is set up before setContentView because the layout inflates a
        // MapView, which needs it.
        Mapbox.getInstance(this, getString(R.string.mapbox_access_token))
        setContentView(R.layout.activity_navigation)
        BannerAds.loadBannerAdMob(
            this,
            findViewById(R.id.bannerAd),
            getString(R.string.admobBanner),
            getString(R.string.fbBanner1)
        )

        InterstitalAds.loadInterstitialAd(this, getString(R.string.admob_inter))
        InterstitalAds.loadinterstitialadFb(this, getString(R.string.fbInter1))


        myDb = DatabaseHelper(this)

        // If map view setup throws, the activity finishes instead of showing a screen without a
        // map.
        try {


            mapView = findViewById(R.id.mapView)
            mapView!!.onCreate(savedInstanceState)
            // Delivers the map to onMapReady; until then mapboxMap is null and the safe calls in
            // the handlers below do nothing.
            mapView!!.getMapAsync(this)

        } catch (e: java.lang.Exception) {
            finish()

        }



        map.setOnClickListener {

        }
        // Changing style drops the location component's layers, so each style load re-runs
        // enableLocationComponent on the new style.
        mapLayer2.setOnClickListener {
            mapboxMap?.setStyle("mapbox://styles/mapbox/traffic-day-v2",
                Style.OnStyleLoaded { style ->
                    enableLocationComponent(style)
                })

        }
        imglocation.setOnClickListener {
            mapboxMap?.setStyle("mapbox://styles/mapbox/traffic-night-v2",
                Style.OnStyleLoaded { style ->
                    enableLocationComponent(style)
                })
        }
        zoom_in.setOnClickListener {
            // With a known position the camera moves close in, to zoom 18 with bearing 270 and
            // tilt 50, over 6000 ms. Otherwise a style is reloaded, which re-runs
            // enableLocationComponent and may fill lat and lon.
            if (lat != 0.0 && lon != 0.0) {
                val cameraPosition =
                    CameraPosition.Builder().target(LatLng(lat, lon)).zoom(18.0).bearing(270.0)
                        .tilt(50.0)
                        .build()

                // lat and lon only become non-zero inside enableLocationComponent, which runs
                // after onMapReady has set mapboxMap.
                mapboxMap!!.animateCamera(
                    CameraUpdateFactory.newCameraPosition(cameraPosition), 6000
                )
            } else {
                mapboxMap?.setStyle(Style.Builder().fromUri("mapbox://styles/mapbox/cjf4m44iw0uza2spb3q0a7s41"),
                    Style.OnStyleLoaded { style ->
                        enableLocationComponent(style)
                    })
            }
        }
        zoom_out.setOnClickListener {

            // Same rule as zoom_in, but a wider view: zoom 8.5, bearing 180, tilt 30, over 5000
            // ms.
            if (lat != 0.0 && lon != 0.0) {


                val cameraPosition =
                    CameraPosition.Builder().target(LatLng(lat, lon)).zoom(8.5).bearing(180.0)
                        .tilt(30.0)
                        .build()

                mapboxMap!!.animateCamera(
                    CameraUpdateFactory.newCameraPosition(cameraPosition), 5000
                )
            } else {
                mapboxMap?.setStyle(Style.Builder().fromUri("mapbox://styles/mapbox/cjf4m44iw0uza2spb3q0a7s41"),
                    Style.OnStyleLoaded { style ->
                        enableLocationComponent(style)
                    })
            }

        }
        startNavigation.setOnClickListener { view ->

            if (destination.text.length > 0) {

                try {
                    // The package is set on the intent, so only the Google Maps app can take it;
                    // if it is absent, startActivity throws, and the exception is printed without
                    // telling the user.
                    val navigation =
                        Uri.parse("google.navigation:q=" + destination.text.toString())
                    val mapIntent = Intent(Intent.ACTION_VIEW, navigation)
                    mapIntent.setPackage("com.google.android.apps.maps")

                    startActivity(mapIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                Toast.makeText(this, "Enter destination first.", Toast.LENGTH_LONG).show()
            }
        }
        SpeechNow.setOnClickListener { view ->
            val speechRecognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            speechRecognizerIntent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )
            speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault())
            speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault())

            speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak")

            try {
                // The recognised text comes back through onActivityResult with
                // REQ_CODE_SPEECH_INPUT; a device with no recognizer gets a toast instead.
                startActivityForResult(speechRecognizerIntent, REQ_CODE_SPEECH_INPUT)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    this, "Language Support not Available", Toast.LENGTH_SHORT
                ).show()
            }

        }
        searchNow.setOnClickListener { view ->
            locationEngine?.removeLocationUpdates(callback)
            if (destination.text.length > 0) {

                // The Geocoder and the text are taken on the UI thread, because views must not be
                // read from the worker thread.
                val geo = Geocoder(this, Locale.getDefault())
                val text = destination.text.toString()
                Thread {
                    try {
                        // Geocoding does network I/O and throws IOException when the service is
                        // unreachable, so it runs off the UI thread and the answer is handled back
                        // on it. At most one match is requested.
                        val fromLocationName = geo.getFromLocationName(text, 1)
                        runOnUiThread {
                            // A null or empty result changes nothing and shows no message.
                            if (fromLocationName != null && fromLocationName.size > 0) {
                                val address = fromLocationName[0]

                                address.adminArea

                                address.countryName
                                address.subLocality
                                val code = address.countryCode
                                // Searches outside Pakistan subscribe to the push topic
                                if (code != "PK") {
                                    FirebaseMessaging.getInstance().subscribeToTopic("nav_updates")

                                }


                                // These locals shadow the fields, so finding a place leaves the
                                // device position used by the zoom buttons unchanged.
                                val lat = address.latitude

                                val lon = address.longitude
                                val cameraPosition =
                                    CameraPosition.Builder().target(LatLng(lat, lon)).zoom(10.0)
                                        .bearing(180.0)
                                        .tilt(30.0)
                                        .build()

                                // Flies to the found place at zoom 10, bearing 180 and tilt 30
                                // over 5000 ms.
                                mapboxMap?.animateCamera(
                                    CameraUpdateFactory.newCameraPosition(cameraPosition), 5000
                                )
                                Toast.makeText(this, "Searching", Toast.LENGTH_LONG).show()
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }.start()
            }
        }
        back.setOnClickListener {

            onBackPressed()

        }
        findRoute.setOnClickListener { view ->

            if (destination.text.length > 0) {

                // The route intent starts 2000 ms later, while saveLocation below starts its lookup
                // right away off the UI thread.
                Handler().postDelayed({
                    try {
                        // The start address is the literal text Current Location, and the
                        // destination is the raw text from the field.
                        val navigation =
                            Uri.parse(
                                "http://maps.google.com/maps?" +
                                        "&saddr=" + "Current " +
                                        "Location" +
                                        "&daddr=" + destination.text.toString()
                            )
                        val mapIntent = Intent(Intent.ACTION_VIEW, navigation)
                        mapIntent.setPackage("com.google.android.apps.maps")

                        // When no installed app can resolve the route intent, nothing happens and
                        // no message appears.
                        if (mapIntent.resolveActivity(packageManager) != null) {
                            startActivity(mapIntent)

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, 2000)




                // Runs at once, so the place may be saved before or after the route app opens.
                saveLocation(destination.text.toString())
            } else {
                Toast.makeText(this, "Enter destination first.", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Geocodes the given text and stores the first match's coordinates as strings, labelled
     * "<text> << Navigation Route". Nothing is stored when geocoding fails or finds nothing. The
     * lookup runs off the UI thread; its answer is handled back on it.
     */
    fun saveLocation(string: String) {

        // Built on the UI thread and used on the worker thread below, matching the search button's
        // pattern.
        val geo = Geocoder(this, Locale.getDefault())


        Thread {
            try {
                val addresses = geo.getFromLocationName(string, 1)
                runOnUiThread {


                    if (addresses != null && addresses.size > 0) {


                        val address = addresses[0]
                        val adminArea = address.adminArea

                        address.countryName
                        address.subLocality
                        // Double.toString never gives an empty string (latitude 33.6 gives
                        // "33.6"), so in practice only adminArea can make the check below fail.
                        val lat = address.latitude.toString()
                        val lng = address.longitude.toString()




                        if (!adminArea.isNullOrEmpty() && lat.length > 0 && lng.length > 0) {

                            // The latitude string is looked up in column NAME of student_table,
                            // and the place is inserted only when no match is found. For an
                            // existing match no message is shown.
                            val exists =
                                myDb.checkIfRecordExist("student_table", "NAME", lat)

                            if (exists == false) {

                                // The argument order is latitude, longitude, then the label, for
                                // example "Lahore << Navigation Route" for the text Lahore.
                                val isinserted = myDb.insertData(lat, lng, "$string << Navigation Route")


                                // Which of the two messages appears depends only on the boolean
                                // returned by insertData.
                                if (isinserted == true) {
                                    Toast.makeText(this, "Location Saved", Toast.LENGTH_LONG).show()
                                } else {
                                    Toast.makeText(this, "No Need to Add", Toast.LENGTH_LONG).show()

                                }
                            }
                        }


                    }
                }
            } catch (e: IOException) {

                e.printStackTrace()
            }
        }.start()
    }

    /**
     * A cancelled recognition returns null data or no results, so the destination field keeps its
     * text. Only the first, most likely hypothesis is used.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        try {
            val result = data?.getStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS
            )
            if (result != null && result.size > 0) {
                when (requestCode) {
                    REQ_CODE_SPEECH_INPUT -> destination.setText(result[0])
                }


            }
        } catch (e: Exception) {

            e.printStackTrace()
        }
    }
    override fun onMapReady(mapboxMap: MapboxMap) {
        this.mapboxMap = mapboxMap
        // The traffic-day style loads first, then after 3000 ms a second style replaces it; both
        // loads call enableLocationComponent, so location setup runs twice at start.
        mapboxMap.setStyle("mapbox://styles/mapbox/traffic-day-v2",
            Style.OnStyleLoaded { style ->
                enableLocationComponent(style)
            })
        Handler().postDelayed({
            mapboxMap.setStyle(Style.Builder().fromUri("mapbox://styles/mapbox/cjerxnqt3cgvp2rmyuxbeqme7"),
                Style.OnStyleLoaded { style ->
                    enableLocationComponent(style)
                })

        }, 3000)

    }


    /**
     * Needs mapboxMap to be set and is called only from style-load callbacks. With permission it
     * activates the component, reads the last fix into lat and lon, and starts tracking; without
     * permission it starts the permission request.
     */
    fun enableLocationComponent(loadedMapStyle: Style) {

        if (PermissionsManager.areLocationPermissionsGranted(this)) {

            val locationComponent = mapboxMap!!.locationComponent

            // The first activation uses the default engine so getLastKnownLocation can return a
            // fix; the second, with useDefaultLocationEngine(false), leaves positions to come only
            // from forceLocationUpdate in the callback.
            locationComponent.activateLocationComponent(
                LocationComponentActivationOptions.builder(
                    this,
                    loadedMapStyle
                )
                    .build()
            )
            val lastKnownLocation = locationComponent.getLastKnownLocation()
            if (lastKnownLocation != null) {
                this.lon = lastKnownLocation.getLongitude()
                this.lat = lastKnownLocation.getLatitude()

            }
            locationComponent.activateLocationComponent(
                LocationComponentActivationOptions.builder(this, loadedMapStyle)
                    .useDefaultLocationEngine(false).build()
            )


            // The explicit check lets lint accept setLocationComponentEnabled; with neither
            // permission granted, tracking is not started.
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {

                return
            }
            locationComponent.setLocationComponentEnabled(true)

            // TRACKING keeps the camera on each forced location, and COMPASS draws the bearing
            // arrow.
            locationComponent.cameraMode = CameraMode.TRACKING

            locationComponent.renderMode = RenderMode.COMPASS
            initLocationEngine()
        } else {


            // The user's answer comes back through onRequestPermissionsResult, which passes it to
            // this manager, which calls onPermissionResult.
            permissionsManager = PermissionsManager(this)

            permissionsManager!!.requestLocationPermissions(this)
        }
    }

    @SuppressLint("MissingPermission")
    private fun initLocationEngine() {
        // This runs on every style load, so the old registration is removed before the engine is
        // replaced, keeping one active request.
        locationEngine?.removeLocationUpdates(callback)
        locationEngine = LocationEngineProvider.getBestLocationEngine(this)
        val request = LocationEngineRequest.Builder(DEFAULT_INTERVAL_IN_MILLISECONDS)
            .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
            .setMaxWaitTime(DEFAULT_MAX_WAIT_TIME).build()
        // Updates arrive on the main looper, so the callback can touch the map and show toasts;
        // getLastLocation also gives a first fix at once.
        locationEngine!!.requestLocationUpdates(request, callback, mainLooper)
        locationEngine!!.getLastLocation(callback)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // permissionsManager is set only in the denied branch of enableLocationComponent, before
        // the request that leads here.
        permissionsManager!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onExplanationNeeded(permissionsToExplain: MutableList<String>?) {
        Toast.makeText(
            this, "Location Permissions", Toast.LENGTH_LONG
        ).show()
    }

    override fun onPermissionResult(granted: Boolean) {
        if (granted) {
            // getStyle hands over the current style once it has loaded, so tracking starts without
            // reloading the map.
            mapboxMap!!.getStyle(Style.OnStyleLoaded { style -> enableLocationComponent(style) })
        } else {
            Toast.makeText(
                this, "Location Permissions", Toast.LENGTH_LONG
            ).show()

        }


    }

    public override fun onStart() {
        super.onStart()
        mapView!!.onStart()
    }

    public override fun onResume() {
        super.onResume()
        mapView!!.onResume()
    }

    public override fun onPause() {
        super.onPause()
        mapView!!.onPause()
    }

    public override fun onStop() {
        super.onStop()
        mapView!!.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops callbacks into an activity that is being destroyed, before the map view is torn
        // down.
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
     * The weak reference keeps the engine, which holds this callback, from keeping a finished
     * activity alive; each result is dropped once the activity is gone.
     */
    class LocationChangeListeningActivityLocationCallback internal constructor(
        activity: Navigation
    ) : LocationEngineCallback<LocationEngineResult> {
        private val activityWeakReference = WeakReference(activity)


        override fun onSuccess(result: LocationEngineResult) {
            val activity = activityWeakReference.get()
            if (activity != null) {
                // A result with no location is ignored; otherwise the fix drives the location
                // component that enableLocationComponent set to take forced updates.
                val location = result.lastLocation ?: return
                if (activity.mapboxMap != null && result.lastLocation != null) {
                    activity.mapboxMap!!.locationComponent.forceLocationUpdate(result.lastLocation)
                }

            }
        }

        /**
         * The failure message is shown only while the activity still exists.
         */
        override fun onFailure(exception: java.lang.Exception) {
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
