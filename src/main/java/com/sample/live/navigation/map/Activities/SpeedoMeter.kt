/*
 * Shows the device's speed on screen and its position on a map, both fed by a location service.
 * Each resume checks Play Services and location permissions, then getLocationUpdates starts
 * LocationService and registers a local broadcast receiver. Each broadcast reading goes to
 * updateUI, which keeps the min and max, fills the speed labels and posts a notification when the
 * user's limit is passed. The same reading moves the map pin and camera. The pin can only move
 * once onMapReady has loaded the style and added the "source-id" source that updateMarkerPosition
 * writes into. The button handlers and these paths share isStart, isServiceStarted, speedLimit and
 * the min and max fields.
 */
package com.sample.live.navigation.map.Activities

import android.Manifest
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.content.res.ResourcesCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.mapbox.mapboxsdk.utils.BitmapUtils
import com.sample.live.navigation.map.Activities.servis.LocationModel
import com.sample.live.navigation.map.Activities.servis.LocationService
import com.sample.live.navigation.map.Activities.servis.Permission
import com.sample.live.navigation.map.R

/**
 * Implements OnMapReadyCallback so that getMapAsync in onCreate hands the map to onMapReady.
 */
class SpeedoMeter : AppCompatActivity(), OnMapReadyCallback {

    /**
     * Passed with request code 4 to the Permission helper, which checks and requests these
     * permissions in checkGooglePlayServices.
     */
    private val permissionsArray = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    private lateinit var permission: Permission
    private val permissionsCode = 4
    /**
     * The one Intent used for every startService and stopService call, so a stop targets the
     * service that was started.
     */
    private lateinit var mIntent: Intent
    /**
     * Raw text from the speed dialog. It stays null until the user confirms, may be empty, and is
     * parsed as an Int in updateUI.
     */
    private var speedLimit: String? = null
    /**
     * Starts at 0.0, so only a reading below zero can lower it.
     */
    private var minSpeed = 0.0
    private var maxSpeed = 0.0
    /**
     * isStart decides whether readings are shown and checked against the limit. isServiceStarted
     * records that the service was started, so stop and restart calls are not repeated.
     */
    private var isStart = false
    private var isServiceStarted = false
    private lateinit var mapView: MapView
    /**
     * Null until onMapReady runs, so every use goes through a null check or a safe call.
     */
    private var mapboxMap: MapboxMap? = null

    private val currentPosition = LatLng(64.900932, -18.167040)
    /**
     * Set when the map style finishes loading. The receiver checks it before moving the pin.
     */
    private var syleMapBox: Style? = null
    private var geoJsonSource: GeoJsonSource? = null
    private var animator: ValueAnimator? = null
    /**
     * Kept so setUpLocation and onDestroy can unregister the same receiver object.
     */
    private var locationReceiver: BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Mapbox must be initialised with the token before setContentView inflates the MapView.
        Mapbox.getInstance(this, getString(R.string.mapbox_access_token))
        setContentView(R.layout.activity_speedo_meter)
        // If the map view cannot be set up, the activity finishes. The rest of onCreate still
        // runs.
        try {
            mapView = findViewById(R.id.mapView)
            mapView.onCreate(savedInstanceState)
            mapView.getMapAsync(this)
        }catch (e:Exception){
            finish()
        }
        mIntent = Intent(applicationContext, LocationService::class.java)
        permission = Permission(this, permissionsArray, permissionsCode)
        // Shown on every creation. Its OK button leads to the speed limit prompt.
        helpDialog()
        // The first press sets isStart, starts the service and disables endSpeed. The next press
        // clears isStart, stops the service if the flag says it is running, disables startSpeed
        // and enables endSpeed. If onResume already started the service, startService only sends
        // it another start command.
        findViewById<Button>(R.id.startSpeed).setOnClickListener {
            if (!isStart) {
                isStart = true
                startService(mIntent)
                Log.e("Speedo", "Start Service")
                isServiceStarted = true
                findViewById<Button>(R.id.endSpeed).isEnabled = false
                findViewById<Button>(R.id.startSpeed).isEnabled = true
            } else {
                isStart = false
                if (isServiceStarted) {
                    stopService(mIntent)
                    Log.e("Speedo", "Stop Service")
                    isServiceStarted = false
                    findViewById<Button>(R.id.startSpeed).isEnabled = false
                    findViewById<Button>(R.id.endSpeed).isEnabled = true
                }
            }
        }
        // Only starts. It does nothing while isStart is already true.
        findViewById<Button>(R.id.endSpeed).setOnClickListener {
            if (!isStart) {
                isStart = true
                startService(mIntent)
                Log.e("Speedo", "Start Service")
                isServiceStarted = true
                findViewById<Button>(R.id.endSpeed).isEnabled = false
                findViewById<Button>(R.id.startSpeed).isEnabled = true
            }
        }
        // Starts like endSpeed but leaves endSpeed enabled. minSpeed and maxSpeed are left as they
        // are.
        findViewById<Button>(R.id.resetSpeed).setOnClickListener {
            if (!isStart) {
                isStart = true
                startService(mIntent)
                Log.e("Speedo", "Start Service")
                isServiceStarted = true
                findViewById<Button>(R.id.startSpeed).isEnabled = true
            }
        }
        findViewById<ImageView>(R.id.back).setOnClickListener { onBackPressed() }
    }

    /**
     * The TextView only carries the message area, so the number input type has no effect here. The
     * button is set as negative but acts as "next" by opening the limit prompt.
     */
    private fun helpDialog() {
        val builder = AlertDialog.Builder(this)
        val input = TextView(this)
        input.inputType = InputType.TYPE_CLASS_NUMBER
        builder.setMessage(getString(R.string.speed_msg))
        builder.setView(input)
        builder.setNegativeButton(getString(R.string.ok)) { dialog, which ->
            showDialogSpeed()
        }
        builder.show()
    }

    /**
     * OK stores the text as typed, even when it is empty. Cancel keeps any earlier limit.
     */
    private fun showDialogSpeed() {
        val builder = AlertDialog.Builder(this)
        val input = EditText(this)
        input.inputType = InputType.TYPE_CLASS_NUMBER
        builder.setMessage(getString(R.string.add_speed))
        builder.setView(input)
        builder.setPositiveButton(getString(R.string.ok)) { dialog, which ->
            speedLimit = input.text.toString()
        }
        builder.setNegativeButton(getString(R.string.cencel)) { dialog, which -> dialog.cancel() }
        builder.show()
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    /**
     * Each resume re-runs the Play Services and permission check, so once permissions are granted,
     * a later resume starts the updates.
     */
    override fun onResume() {
        super.onResume()
        mapView.onResume()
        checkGooglePlayServices()
    }

    private fun setUpLocation() {
        // This listens only for local broadcasts with action "LocationBroadcast" that carry a
        // LocationModel under the "location" extra. A receiver left from an earlier start is
        // replaced, so each reading is handled once.
        locationReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        locationReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Each reading arrives as a LocationModel under the "location" extra.
                val location = intent.extras?.get("location") as LocationModel
                if (location != null) {
                    updateUI(location.getLocationSpeed())

                    // GeoJSON points take longitude first, then latitude.
                    geoJsonSource = GeoJsonSource(
                        "source-id",
                        Feature.fromGeometry(
                            Point.fromLngLat(
                                location.getLocationLng(),
                                location.getLocationLat()
                            )
                        )
                    )
                    // Before the style has loaded, a reading still updates the labels but the pin
                    // stays put.
                    if (syleMapBox != null && mapboxMap!= null)
                        updateMarkerPosition(LatLng(location.getLocationLat(),location.getLocationLng()))
                     // Each reading also sends the camera to the position at zoom 15, bearing 180
                     // and tilt 30, animated over 6000 ms.
                     val position = CameraPosition.Builder()
                         .target(LatLng(location.getLocationLat(),location.getLocationLng()))
                         .zoom(15.0)
                         .bearing(180.0)
                         .tilt(30.0)
                         .build()
                     mapboxMap?.animateCamera(CameraUpdateFactory.newCameraPosition(position), 6000)
                    Log.i("AspicSpeed","servi ${location.getLocationSpeed()}")
                }
            }

        }
        // A LocalBroadcastManager receiver only gets broadcasts sent inside this app with this
        // action.
        LocalBroadcastManager.getInstance(this).registerReceiver(locationReceiver!!, IntentFilter("LocationBroadcast"))
    }

    /**
     * Replaces the whole content of "source-id" with a single point, which the symbol layer draws
     * as the pin, then pans the camera to it.
     */
    private fun updateMarkerPosition(position: LatLng) {
        mapboxMap?.apply {
            style?.getSourceAs<GeoJsonSource>("source-id")?.setGeoJson(FeatureCollection.fromFeature(
                Feature.fromGeometry(Point.fromLngLat(position.longitude,
                    position.latitude))))
        }
        mapboxMap?.animateCamera(CameraUpdateFactory.newLatLng(position))
    }

    /**
     * Unregisters the receiver and stops the service only if this activity recorded starting it.
     */
    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
        locationReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        if (isServiceStarted) {
            stopService(mIntent)
            Log.e("Speedo", "Stop Service")
            isServiceStarted = false
        }
    }

    /**
     * The min and max are updated on every reading, even while isStart is false. Labels and limit
     * alerts only follow readings while isStart is true.
     */
    private fun updateUI(speed: Double) {
        if (speed < minSpeed) {
            minSpeed = speed
        } else if (1.6 * speed > maxSpeed) {
            // The stored max is 1.6 times the highest reading, so readings are scaled before the
            // comparison: 10.0 stores 16.0 and a later 12.0 stores 19.2. Because of the else-if, a
            // reading that lowers minSpeed never touches maxSpeed in the same call.
            maxSpeed = 1.6 * speed
        }
        if (isStart) {
            Log.e("Speedo", "Got speed == $speed")
            val speedValue = speed.toFloat()
            // Keeps only the first three characters of the float text: 7.25 shows "7.2" and 12.5
            // shows "12.".
            findViewById<TextView>(R.id.avrgSpeed).text = speedValue.toString().substring(0, 3)
            findViewById<TextView>(R.id.distanceCoverd).text = speedValue.toString().substring(0, 3)
            // Longer values are cut to three characters, so 19.2 shows "19.". A short value such
            // as 0.0 is shown whole.
            if (maxSpeed.toString().length >= 4)
                findViewById<TextView>(R.id.textView_maxSpeedValue).text =
                    maxSpeed.toString().substring(0, 3)
            else findViewById<TextView>(R.id.textView_maxSpeedValue).text = maxSpeed.toString()

            Log.i("AppkicSpeed","servi $speedValue")
            try {
                // Alerts when the trimmed limit is not empty and the reading is above it as an
                // integer, for example limit "50" and speed 50.5. Any exception in this block is
                // printed and the reading is dropped.
                if (speedLimit != null) {
                    if (!speedLimit!!.trim { it <= ' ' }.contentEquals("") && speed > Integer.parseInt(speedLimit!!)) {
                        val msg = getString(R.string.limit_exe)
                        // Tapping the notification opens this activity as a launcher main intent
                        // in a new task.
                        val notificationIntent =
                            Intent(applicationContext, SpeedoMeter::class.java)
                        notificationIntent.action = Intent.ACTION_MAIN
                        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        val alarmSound =
                            Uri.parse("android.resource://" + packageName + "/raw/alarm_clock_bell_run")

                        // From Android 8 the notification needs a channel. Once the channel
                        // exists, recreating it does not change its sound.
                        if (Build.VERSION.SDK_INT >=
                            Build.VERSION_CODES.O
                        ) {
                            // Android Oreo and above need a notification channel
                            val importance = NotificationManager.IMPORTANCE_DEFAULT
                            val notificationChannel = NotificationChannel(
                                "Speedometer_Service",
                                "Speedometer Service", importance
                            )
                            notificationChannel.description =
                                "Speedometer service running to count steps"
                            // From Android 8 the channel's sound plays, not the builder's.
                            notificationChannel.setSound(alarmSound, AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
                            val notificationManager =
                                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                            notificationManager.createNotificationChannel(notificationChannel)
                            // FLAG_CANCEL_CURRENT cancels the earlier PendingIntent with request
                            // code 0 and makes a new one.
                            val pendingIntent = PendingIntent.getActivity(
                                this, 0,
                                notificationIntent,
                                PendingIntent.FLAG_CANCEL_CURRENT
                            )
                            val notification = Notification.Builder(
                                applicationContext,
                                "Speedometer_Service"
                            )
                                .setContentTitle(getString(R.string.speedo))
                                .setSmallIcon(R.drawable.ads_small_icon)
                                .setSound(alarmSound)
                                .setContentText(msg)
                                .setContentIntent(pendingIntent)
                                .build()
                            // Id 1 makes each over-limit reading replace the same notification
                            // instead of adding another.
                            notificationManager.notify(1, notification)
                        } else {
                            // Below Android Oreo
                            val notificationManager =
                                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                            val pendingIntent = PendingIntent.getActivity(
                                this, 0,
                                notificationIntent,
                                PendingIntent.FLAG_CANCEL_CURRENT
                            )
                            // Below Android 8, NotificationCompat ignores the channel id and uses
                            // the builder's own sound.
                            val notification = NotificationCompat.Builder(
                                applicationContext,
                                "Speedometer_Service"
                            )
                                .setContentTitle(getString(R.string.speedo))
                                .setSmallIcon(R.drawable.ads_small_icon)
                                .setSound(alarmSound)
                                .setContentText(msg)
                                .setContentIntent(pendingIntent)
                                .build()
                            notificationManager.notify(1, notification)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // While stopped, the max label reads "0.0" even though maxSpeed keeps being updated.
            findViewById<TextView>(R.id.textView_maxSpeedValue).text = "0.0"
        }
    }

    /**
     * Location updates start only when Play Services is available and both permissions are held.
     * Otherwise permissions are requested and the next resume checks again.
     */
    private fun checkGooglePlayServices() {
        if (isGooglePlayServicesAvailable()) {
            if (permission.checkPermissions()) {
                getLocationUpdates()
            } else {
                permission.requestPermissions()
            }
        }
    }

    /**
     * Returns true only on SUCCESS. A user-resolvable error also shows Google's dialog with
     * request code 2404. Both failure cases return false.
     */
    private fun isGooglePlayServicesAvailable(): Boolean {
        val googleApi = GoogleApiAvailability.getInstance()
        val result = googleApi.isGooglePlayServicesAvailable(this)
        if (result != ConnectionResult.SUCCESS) {
            if (googleApi.isUserResolvableError(result)) {
                googleApi.getErrorDialog(this, result, 2404)!!.show()
            }
            return false
        }
        return true
    }

    /**
     * The flag guard stops repeated resumes from restarting the service or registering the
     * receiver again.
     */
    private fun getLocationUpdates() {
        if (!isServiceStarted) {
            startService(mIntent)
            Log.e("Speedo", "Start Service")
            setUpLocation()
            isServiceStarted = true
        }
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
    }

    /**
     * The style loads asynchronously. Only inside its callback are the pin image, the empty
     * "source-id" source and the symbol layer added. The source stays empty until the first
     * updateMarkerPosition call.
     */
    override fun onMapReady(mapboxMap: MapboxMap) {
        this.mapboxMap = mapboxMap
        mapboxMap.setStyle("mapbox://styles/mapbox/traffic-night-v2") { style ->
            syleMapBox = style
            // If the pin drawable cannot be loaded, the error is printed and the layer has no
            // image to draw.
            try {
                val icon = BitmapUtils.getBitmapFromDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.pin,
                        null
                    )
                )
                style.addImage(
                    "space-station-icon-id",
                    icon!!
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Create the GeoJSON source
            style.addSource(GeoJsonSource("source-id"))

            // Create the layer
            val symbolLayer = SymbolLayer("layer-id", "source-id")

            // Set layer properties
            symbolLayer.setProperties(
                PropertyFactory.iconImage("space-station-icon-id"),
                PropertyFactory.iconIgnorePlacement(true),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.iconSize(0.7f)
            )
            // Ignoring placement and allowing overlap keep the pin drawn even where it collides
            // with map labels.
            style.addLayer(symbolLayer)
        }
    }
}
