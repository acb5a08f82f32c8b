/*
 * Shows the device's position on a Mapbox map, follows it as it moves and turns it into a readable
 * address that the user can copy, share or open in a maps app. onCreate sets up the map view, the
 * ads and the button listeners, and onMapReady loads a style. Every style load calls
 * enableLocationComponent, which either asks for location permission or activates the location
 * component and starts a LocationEngine. New fixes go to the nested callback class, which moves
 * the component and refreshes the address label. getAddress stores lat and lon for the camera
 * buttons and viewONMap, and the location field, set only from the component's last known fix,
 * decides whether copy, share and show-on-map can run.
 */
package com.sample.live.navigation.map.Activities

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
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
import com.sample.live.navigation.map.adverising.InterstitalAds
import com.belmevik.booklayout.adverising.BannerAds
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Acts as both the map-ready callback and the permission listener, so the Mapbox map and the
 * PermissionsManager report back into this activity.
 */
class CurrentLocation : AppCompatActivity(), OnMapReadyCallback, PermissionsListener {
    /**
     * Set only in the permission branch of enableLocationComponent, and onRequestPermissionsResult
     * passes results to it.
     */
    private var permissionsManager: PermissionsManager? = null
    /**
     * Null until onMapReady runs, so click handlers that use it with !! assume the map has already
     * loaded.
     */
    var mapboxMap: MapboxMap? = null
    private var mapView: MapView? = null
    /**
     * Assigned only in enableLocationComponent from the component's last known location, not from
     * engine updates, so copy, share and show-on-map stay in their waiting branch until a style
     * load finds a fix.
     */
    var location: Location? = null
    private var locationEngine: LocationEngine? = null
    /**
     * Asks for updates every 1000 ms, and DEFAULT_MAX_WAIT_TIME lets the engine batch delivery for
     * up to 5 × 1000 = 5000 ms.
     */
    private val DEFAULT_INTERVAL_IN_MILLISECONDS = 1000L
    private val DEFAULT_MAX_WAIT_TIME = DEFAULT_INTERVAL_IN_MILLISECONDS * 5
    /**
     * Built once when the activity is constructed and reused for every engine registration, so
     * removeLocationUpdates(callback) can find and cancel the earlier registration.
     */
    private var callback =

        LocationChangeListeningActivityLocationCallback(
            this
        )
    /**
     * lat and lon stay 0.0 until getAddress records a fix, so the camera buttons read both being
     * 0.0 as no position yet.
     */
    private var lat: Double = 0.0
    private var lon: Double = 0.0
    /**
     * getAddress returns this value, so callers get the waiting message, or the last good address,
     * until a geocode succeeds.
     */
    var completeAddtress = "Please wait for address"

    companion object {
        const val MY_PERMISSIONS_REQUEST_LOCATION = 99
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Mapbox must be set up with the access token before setContentView inflates the layout
        // that holds the MapView.
        Mapbox.getInstance(
            this@CurrentLocation,
            getString(R.string.mapbox_access_token)
        )
        setContentView(R.layout.activity_current_location)
        mapView = findViewById(R.id.mapView)
        try {
            mapView = findViewById(R.id.mapView)
            // The MapView needs the saved state forwarded here and the lifecycle calls below, and
            // getMapAsync later calls onMapReady on this activity; if any step throws, the
            // activity closes.
            mapView!!.onCreate(savedInstanceState)
            mapView!!.getMapAsync(this@CurrentLocation)
        } catch (exp: Exception) {
            exp.printStackTrace()
            finish()
        }
        // Starts the ad loads with ids read from string resources; their results are not used
        // anywhere else in this activity.
        InterstitalAds.loadInterstitialAd(
            this@CurrentLocation,
            getString(R.string.admob_inter)
        )
        InterstitalAds.loadinterstitialadFb(

            this@CurrentLocation,
            getString(R.string.fbInter1)
        )
        BannerAds.loadBannerAdMob(
            this@CurrentLocation, findViewById<RelativeLayout>(R.id.bannerAd),
            getString(R.string.admobBanner),
            getString(R.string.fbBanner1)

        )
        // Flies the camera close to the stored position (zoom 18.0) over 6000 ms; it does nothing
        // until lat and lon have been set.
        findViewById<ImageView>(R.id.zoom_in)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (lat != 0.0 && lon != 0.0) {
                        val position = CameraPosition.Builder()
                            .target(
                                LatLng(lat, lon)
                            ) //Add location you want the map to move on.
                            .zoom(18.0) //Keep the zoom you want
                            .bearing(270.0) //Rotate the camera 270 degrees in 2D space.
                            .tilt(50.0).build()
                        mapboxMap!!.animateCamera(
                            CameraUpdateFactory.newCameraPosition(position),
                            6000
                        )
                    }
                }
            })
        // Pulls the camera back to zoom 8.5 over 5000 ms, with the same check for a stored
        // position.
        findViewById<ImageView>(R.id.zoom_out)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (lat != 0.0 && lon != 0.0) {
                        val position = CameraPosition.Builder()
                            .target(
                                LatLng(lat, lon)
                            ) //Add location you want the map to move on.
                            .zoom(8.5) //Keep the zoom you want
                            .bearing(180.0) //Rotate the camera 180 degrees in 2D space.
                            .tilt(30.0).build()
                        mapboxMap!!.animateCamera(
                            CameraUpdateFactory.newCameraPosition(position),
                            5000
                        )
                    }
                }
            })
        findViewById<ImageView>(R.id.map).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Changes the style without an on-load callback, so enableLocationComponent does
                // not run again here; the camera then moves to zoom 14.5 if a position is known.
                mapboxMap?.setStyle(Style.Builder().fromUri("mapbox://styles/mapbox/cjerxnqt3cgvp2rmyuxbeqme7"))
                if (lat != 0.0 && lon != 0.0) {
                    val position = CameraPosition.Builder()
                        .target(
                            LatLng(lat, lon)
                        ) //Add location you want the map to move on.
                        .zoom(14.5) //Keep the zoom you want
                        .bearing(180.0) //Rotate the camera 180 degrees in 2D space.
                        .tilt(30.0).build()
                    mapboxMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(position), 5000)
                }
            }
        })
        findViewById<ImageView>(R.id.imglocation).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                // Each style load passes the new Style to enableLocationComponent, because the
                // location component is activated against one particular loaded style.
                mapboxMap?.setStyle(Style.Builder()
                    .fromUri("mapbox://styles/mapbox/cjerxnqt3cgvp2rmyuxbeqme7"),
                    object : Style.OnStyleLoaded {
                        override fun onStyleLoaded(style: Style) {
                            enableLocationComponent(style)
                        }

                    })
                mapboxMap?.setStyle("mapbox://styles/mapbox/traffic-day-v2") { enableLocationComponent(it) }
            }
        })
        findViewById<ImageView>(R.id.mapType).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                // Changes the map style and, like the location button, re-enables the location
                // component once the style has loaded.
                mapboxMap?.setStyle(Style.Builder()
                    .fromUri("mapbox://styles/mapbox/cjf4m44iw0uza2spb3q0a7s41"),
                    object : Style.OnStyleLoaded {
                        override fun onStyleLoaded(style: Style) {
                            enableLocationComponent(style)
                        }

                    })
                mapboxMap?.setStyle("mapbox://styles/mapbox/dark-v10") { enableLocationComponent(it) }

            }
        })

        findViewById<ImageView>(R.id.back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })
        // With a known location the geocoded address goes to the clipboard; otherwise a style
        // reload runs enableLocationComponent again so it can pick up a last known fix, and the
        // user is asked to wait.
        findViewById<LinearLayout>(R.id.ll_copyAddress).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                if (location != null) {
                    copyText(getAddress(location!!))
                } else {
                    mapboxMap?.setStyle(Style.Builder()
                        .fromUri("mapbox://styles/mapbox/cjf4m44iw0uza2spb3q0a7s41"),
                        object : Style.OnStyleLoaded {
                            override fun onStyleLoaded(style: Style) {
                                enableLocationComponent(style)
                            }

                        })
                    mapboxMap?.setStyle("mapbox://styles/mapbox/traffic-day-v2") { enableLocationComponent(it) }
                    Toast.makeText(this@CurrentLocation, "Wait getting address", Toast.LENGTH_LONG).show()
                }
            }
        })
        // Same flow as copy, but the address is handed to the share sheet.
        findViewById<LinearLayout>(R.id.ll_shareAddress).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                if (location != null) {
                    shareAddess(getAddress(location!!))
                } else {
                    mapboxMap?.setStyle(Style.Builder()
                        .fromUri("mapbox://styles/mapbox/cjf4m44iw0uza2spb3q0a7s41"),
                        object : Style.OnStyleLoaded {
                            override fun onStyleLoaded(style: Style) {
                                enableLocationComponent(style)
                            }

                        })
                    mapboxMap?.setStyle("mapbox://styles/mapbox/satellite-v9") { enableLocationComponent(it) }
                    Toast.makeText(this@CurrentLocation, "Wait getting address", Toast.LENGTH_LONG).show()
                }
            }
        })
        // A second share control that works like ll_shareAddress and differs only in the style it
        // loads while waiting.
        findViewById<LinearLayout>(R.id.shareAddress).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                if (location != null) {
                    shareAddess(getAddress(location!!))
                } else {
                    mapboxMap?.setStyle(Style.Builder()
                        .fromUri("mapbox://styles/mapbox/cjf4m44iw0uza2spb3q0a7s41"),
                        object : Style.OnStyleLoaded {
                            override fun onStyleLoaded(style: Style) {
                                enableLocationComponent(style)
                            }
                        })
                    mapboxMap?.setStyle("mapbox://styles/mapbox/dark-v10") { enableLocationComponent(it) }
                    Toast.makeText(this@CurrentLocation, "Wait getting address", Toast.LENGTH_LONG).show()
                }
            }
        })
        // Opens the address in an external maps app when a location is known; otherwise it only
        // reloads the style to try for a fix again, with no toast.
        findViewById<LinearLayout>(R.id.ll_showOnMap).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                if (location != null) {
                    viewONMap(getAddress(location!!))
                } else {
                    mapboxMap?.setStyle(Style.Builder()
                        .fromUri("mapbox://styles/mapbox/cjf4m44iw0uza2spb3q0a7s41"),
                        object : Style.OnStyleLoaded {
                            override fun onStyleLoaded(style: Style) {
                                enableLocationComponent(style)
                            }
                        })
                    mapboxMap?.setStyle("mapbox://styles/mapbox/dark-v10") { enableLocationComponent(it) }
                }
            }
        })
    }

    /**
     * Stores the map for the click handlers, loads the satellite style first, then switches to a
     * custom style after 3000 ms; both loads run enableLocationComponent.
     */
    override fun onMapReady(mapboxMap: MapboxMap) {
        this@CurrentLocation.mapboxMap = mapboxMap
        mapboxMap!!.setStyle(Style.SATELLITE, object : Style.OnStyleLoaded {
            override fun onStyleLoaded(style: Style) {
                enableLocationComponent(style)
            }

        })
        Handler().postDelayed(object : Runnable {
            override fun run() {
                mapboxMap.setStyle(Style.Builder()
                    .fromUri("mapbox://styles/mapbox/cjerxnqt3cgvp2rmyuxbeqme7"),
                    object : Style.OnStyleLoaded {
                        override fun onStyleLoaded(style: Style) {
                            enableLocationComponent(style)
                        }

                    })
            }
        }, 3000)
    }

    /**
     * Runs after every style load, so initLocationEngine must be safe to call many times over.
     */
    fun enableLocationComponent(loadedMapStyle: Style) {
        // Check if permissions are enabled and if not request
        if (PermissionsManager.areLocationPermissionsGranted(this@CurrentLocation)) {
            // The default engine is turned off, so the component only moves when the callback
            // calls forceLocationUpdate or when it uses its own last known location.
            val locationComponentActivationOptions =
                LocationComponentActivationOptions.builder(this, loadedMapStyle)
                    .useDefaultLocationEngine(false)
                    .build()

            // Get an instance of the LocationComponent.
            var locationComponent = mapboxMap!!.locationComponent
            // Activate the LocationComponent with options
            locationComponent.activateLocationComponent(
                locationComponentActivationOptions
            )
            // Returns without making the component visible unless fine or coarse location
            // permission is granted.
            if (ActivityCompat.checkSelfPermission(
                    this@CurrentLocation,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                    this@CurrentLocation, Manifest.permission.ACCESS_COARSE_LOCATION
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
            // Can be null on a fresh start; when it is not, getAddress fills in lat, lon and the
            // label at once, before the engine sends any update.
            val locationResult = locationComponent.lastKnownLocation
            if (locationResult != null) {
                getAddress(locationResult)
                location=locationResult
            }
            // Starts live updates only after the component has been activated on the current
            // style.
            initLocationEngine()
        } else {
            permissionsManager = PermissionsManager(this@CurrentLocation)
            permissionsManager!!.requestLocationPermissions(this);
        }
    }

    /**
     * Replaces any earlier engine registration so that repeated style loads do not stack up more
     * callbacks. It then asks for high-accuracy updates on the main looper, so the callback can
     * touch views directly. getLastLocation sends one immediate fix through the same callback.
     */
    private fun initLocationEngine() {
        locationEngine?.removeLocationUpdates(callback)
        locationEngine = LocationEngineProvider.getBestLocationEngine(this)
        val request = LocationEngineRequest.Builder(DEFAULT_INTERVAL_IN_MILLISECONDS)
            .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
            .setMaxWaitTime(DEFAULT_MAX_WAIT_TIME).build()
        locationEngine!!.requestLocationUpdates(request, callback!!, mainLooper)
        locationEngine!!.getLastLocation(callback!!)
    }

    /**
     * Hands the system's permission answer to the PermissionsManager, which then calls
     * onExplanationNeeded or onPermissionResult below.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        permissionsManager!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Called by PermissionsManager when the user should be told why location is needed; it only
     * shows a toast.
     */
    override fun onExplanationNeeded(permissionsToExplain: List<String>) {
        Toast.makeText(this@CurrentLocation, "Location Permissions", Toast.LENGTH_LONG).show()

    }

    /**
     * On grant, re-runs enableLocationComponent with the style that is already loaded, so the user
     * does not have to reload a style.
     */
    override fun onPermissionResult(granted: Boolean) {
        if (granted) {
            // If they granted the permission, enable the component
            mapboxMap!!.getStyle(object : Style.OnStyleLoaded {
                override fun onStyleLoaded(style: Style) {
                    enableLocationComponent(style)
                }
            })
        } else {
            Toast.makeText(this@CurrentLocation, "Location Permissions", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Records the coordinates as a side effect, reverse-geocodes at most one result and updates
     * the address label, then returns completeAddtress. If geocoding throws IOException or finds
     * nothing, the previous value is returned unchanged.
     */
    fun getAddress(locations: Location): String {
        var addresses: List<Address>?
        lat = locations.getLatitude()
        lon = locations.getLongitude()


        val geocoder = Geocoder(this@CurrentLocation.applicationContext, Locale.getDefault())

        try {
            // A blocking network-backed lookup that runs on the calling thread, here the main
            // thread.
            addresses = geocoder.getFromLocation(lat, lon, 1)
            if (addresses != null && addresses!!.size > 0) {
                val city = addresses!!.get(0).getAdminArea()
                val country = addresses!!.get(0).getCountryName()
                val subLocality = addresses!!.get(0).getSubLocality()
                findViewById<TextView>(R.id.currentAddrss).text = subLocality + " , " + country
                // Subscribes to a Firebase Messaging topic depending on the result's country code.
                if (addresses!!.get(0).getCountryCode() != "PK") {
                    FirebaseMessaging.getInstance().subscribeToTopic("jordan")
                }

                // Joins the parts in the order sublocality, country, admin area, so "X", "Y", "Z"
                // gives "X , Y , Z"; string concatenation prints a null part as the text null.
                completeAddtress = "" + subLocality + " , " + country + " , " + city


            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return completeAddtress
    }


    /**
     * Builds a geo URI that looks up the stored lat and lon and shows the address as its label.
     * For example, 31.5, 74.3 and "A B" give geo:0,0?q=31.5,74.3(A%20B). The intent is tied to one
     * package and only started if that app resolves, so nothing happens when it is missing.
     */
    fun viewONMap(address: String) {
        try {
            val mapUri = Uri.parse("geo:0,0?q=$lat,$lon(" + Uri.encode(address) + ")")
            val intent = Intent(Intent.ACTION_VIEW, mapUri)
            intent.setPackage("com.google.android.apps.maps")
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this@CurrentLocation, "Please Install Google Map.", Toast.LENGTH_LONG)
                .show()

        }


    }

    /**
     * Shares the address as plain text with a fixed subject line through the system chooser.
     */
    fun shareAddess(address: String) {
        var share = Intent(Intent.ACTION_SEND)
        share.setType("text/plain")
        share.putExtra(
            Intent.EXTRA_SUBJECT,
            "LiveEarth (Open it in Google Play Store to Download the Application)"
        )
        share.putExtra(Intent.EXTRA_TEXT, address)

        startActivity(Intent.createChooser(share, "Share via"))
    }

    /**
     * Puts the text on the clipboard under the label "Copied" and echoes it in a toast.
     */
    fun copyText(string: String) {
        val clipboard =
            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied", string)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this@CurrentLocation, "Copied!  $string", Toast.LENGTH_LONG).show()
    }


    /**
     * Holds the activity only weakly, so the location engine's reference to this callback does not
     * keep a destroyed activity alive. Every callback first checks that the activity still exists.
     */
    class LocationChangeListeningActivityLocationCallback(activity: CurrentLocation) :
        LocationEngineCallback<LocationEngineResult> {
        private val activityWeakReference: WeakReference<CurrentLocation>
        override fun onSuccess(result: LocationEngineResult) {
            val activity = activityWeakReference.get()

            if (activity != null) {
                // Returns early when the result has no fix. Otherwise the fix moves the location
                // component and refreshes the address label, but it does not update the activity's
                // location, lat or lon fields.
                val location = result.lastLocation ?: return
                if (activity.mapboxMap != null && result.lastLocation != null) {
                    val locations: List<Location>? = result.locations
                    activity.mapboxMap!!.locationComponent.forceLocationUpdate(result.lastLocation)
                    if (locations != null) {
                        val lat = location.latitude
                        val lon = location.longitude

                        // Repeats the geocoding in getAddress but only sets the short label. It
                        // also catches IllegalArgumentException, which Geocoder throws for
                        // out-of-range coordinates.
                        val geocoder = Geocoder(activity, Locale.getDefault())


                        try {
                            val addresses2 = geocoder.getFromLocation(lat, lon, 1)
                            if (addresses2 != null && addresses2.size > 0) {
                                val city = addresses2[0].adminArea
                                val country = addresses2[0].countryName
                                val subLocality = addresses2[0].subLocality
                                activity.findViewById<TextView>(R.id.currentAddrss).text =
                                    subLocality + " , " + country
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
         * Engine errors are shown as a short toast if the activity still exists.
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

        init {
            activityWeakReference = WeakReference<CurrentLocation>(activity)
        }
    }

    /**
     * The MapView lifecycle calls from here on must follow the activity's own, or the map will not
     * start, pause or free its resources correctly.
     */
    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    /**
     * Removes the engine registration before the map is destroyed, so no fixes reach a destroyed
     * activity or map.
     */
    override fun onDestroy() {
        super.onDestroy()
        locationEngine?.removeLocationUpdates(callback)
        mapView?.onDestroy()
    }


}
