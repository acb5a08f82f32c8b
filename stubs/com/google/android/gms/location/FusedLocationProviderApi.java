// Stand-in for Google Play services' FusedLocationProviderApi (LocationServices.FusedLocationApi):
// location updates through a connected GoogleApiClient, handed on fix by fix from the platform
// LocationManager's GPS provider on the calling thread's looper (or the main one).
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class FusedLocationProviderApi {
    private final Map<LocationListener, Registration> registrations = new HashMap<>();

    FusedLocationProviderApi() {
    }

    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request,
            LocationListener listener) {
        if (client == null || !client.hasConnectedApi(LocationServices.API)) {
            throw new IllegalStateException("GoogleApiClient is not connected with LocationServices.API");
        }
        removeLocationUpdates(client, listener);
        LocationManager locationManager =
                (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        android.location.LocationListener platformListener = listener::onLocationChanged;
        registrations.put(listener, new Registration(locationManager, platformListener));
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                request.getFastestInterval(), request.getSmallestDisplacement(), platformListener,
                FusedLocationProviderClient.currentOrMainLooper());
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        Registration registration = registrations.remove(listener);
        if (registration != null) {
            registration.locationManager.removeUpdates(registration.platformListener);
        }
    }

    private static final class Registration {
        final LocationManager locationManager;
        final android.location.LocationListener platformListener;

        Registration(LocationManager locationManager, android.location.LocationListener platformListener) {
            this.locationManager = locationManager;
            this.platformListener = platformListener;
        }
    }
}
