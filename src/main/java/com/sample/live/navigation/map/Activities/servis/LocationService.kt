/*
 * Runs a background service that receives fused location updates and rebroadcasts each fix inside
 * the app. onCreate configures the request and starts an asynchronous connection. onConnected then
 * asks for updates, but only if a location permission is granted. Each fix reaches
 * onLocationChanged and is sent as a LocationModel under the "location" extra with
 * ConstantsApp.ACTION_LOCATION_BROADCAST. onUnbind and onDestroy remove the updates and disconnect
 * the client.
 */
package com.sample.live.navigation.map.Activities.servis

import android.Manifest
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices

/**
 * The preferred update interval, in milliseconds.
 */
private const val LOCATION_INTERVAL: Long = 2000

/**
 * Updates never arrive faster than once per second, even when fixes are available sooner.
 */
private const val FASTEST_LOCATION_INTERVAL: Long = 1000

class LocationService : Service(), GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private var mGoogleApiClient: GoogleApiClient? = null
    /**
     * Created with the service; onCreate fills in its intervals and priority before the client
     * connects.
     */
    private val mLocationRequest = LocationRequest()

    override fun onCreate() {
        super.onCreate()

        try {
            // Create the Google API Client with access to Location Services
            if (mGoogleApiClient == null) {
                Log.e("Speedo", "mGoogleApiClient == null")
                mGoogleApiClient = GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API).build()
            } else
                Log.e("Speedo", "mGoogleApiClient NOT null")

            mLocationRequest.interval = LOCATION_INTERVAL
            mLocationRequest.fastestInterval =
                FASTEST_LOCATION_INTERVAL
            // High accuracy uses GPS, which gives the speed and position the speedometer shows.
            mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            if (mGoogleApiClient!!.isConnected)
                Log.e("Speedo", "mGoogleApiClient connected")
            else {
                Log.e("Speedo", "mGoogleApiClient NOT connected")
                // connect returns at once; the result arrives later through onConnected or
                // onConnectionFailed.
                mGoogleApiClient!!.connect()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.e("Speedo", "onCreate Service")

    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        Log.e("Speedo", "onStartCommand Service")
        // The system may recreate the service after killing it, rerunning onCreate and
        // reconnecting; it then starts it again with a null intent.
        return START_STICKY
    }

    /**
     * Returning null means no client can bind to an interface, so activities get data only through
     * the broadcasts.
     */
    override fun onBind(intent: Intent): IBinder? {
        Log.e("Speedo", "onBind Service")
        return null
    }

    // Connection established. Start location updates.
    override fun onConnected(bundle: Bundle?) {
        try {
            // Permission can be revoked while the service runs, so it is checked at every
            // connection rather than once.
            setupPermissions()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Log.i("AppkicSpeed", "services working connected")
    }

    // Request location updates if a location permission is granted
    private fun setupPermissions() {
        try {
            if (mGoogleApiClient != null && mLocationRequest != null) {
                // Neither fine nor coarse permission granted: nothing to do
                if (ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }

                // The permission check above must come first, because requesting updates without a
                // location permission throws a SecurityException. Fixes then go to this service's
                // onLocationChanged.
                LocationServices.FusedLocationApi
                    .requestLocationUpdates(mGoogleApiClient, mLocationRequest, this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.i("AppkicSpeed", "Permission to record denied")
    }


    override fun onConnectionSuspended(i: Int) {
        Log.d("ConstantsApp.TAG", "Connection suspended $i")
        // Passing nulls sends no broadcast, because sendMessageToUI needs all three values;
        // receivers simply get no new fix.
        sendMessageToUI(null, null, null)
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {

        Log.d(
            "ConstantsApp.TAG", "Failed to connect to Google API "
                    + connectionResult.errorMessage
        )
        sendMessageToUI(null, null, null)
    }

    override fun onLocationChanged(location: Location?) {
        Log.d("ConstantsApp.TAG", "LocationModel changed")

        // Speed is in metres per second. Each value is turned into a string here and parsed back
        // later, so a speed of 12.5 goes through "12.5" and arrives as 12.5.
        if (location != null) {

            Log.d("ConstantsApp.TAG", "== location != null")

            //Send result to activities
            sendMessageToUI(
                location.speed.toString(), location.latitude.toString(),
                location.longitude.toString()
            )
        }
    }

    private fun sendMessageToUI(
        speed: String?,
        latitude: String?,
        longitude: String?
    ) {

        //BROADCAST
        Log.d("ConstantsApp.TAG", "Sending info...")
        // If any value is null, nothing is sent.
        if (speed != null && latitude != null && longitude != null) {
            val intent = Intent(ConstantsApp.ACTION_LOCATION_BROADCAST)
            intent.putExtra(
                "location",
                LocationModel(
                    speed.toDouble(),
                    latitude.toDouble(),
                    longitude.toDouble()
                )
            )
            // The broadcast stays inside this app's process and reaches only receivers registered
            // for this action.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            Log.i("AspicSpeed", "services $intent")
        }
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Log.e("Speed", "onUnbind Service")

        try {
            // Exceptions from removal or disconnection are caught, so unbinding still completes.
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this)
            if (mGoogleApiClient!!.isConnected)
                mGoogleApiClient!!.disconnect()

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("Speedo", "onDestroy Service")
        // Updates are removed and stopSelf is called only while the client is connected.
        if (mGoogleApiClient!!.isConnected) {
            try {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this)
                if (mGoogleApiClient!!.isConnected) {
                    Log.e("Speedo", "disconnect")
                    mGoogleApiClient!!.disconnect()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            stopSelf()
        }
    }
}
