// Stand-in for Google Play services' FusedLocationProviderApi (LocationServices.FusedLocationApi):
// location updates through a connected GoogleApiClient, handed on fix by fix from the platform
// LocationManager on the calling thread's looper (or the main one): from its GPS provider at high
// accuracy, else (balanced or low power, which use no GPS) from its network provider.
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
        String provider = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        locationManager.requestLocationUpdates(provider,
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
