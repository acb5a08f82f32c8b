// Stand-in for Google Play services' LocationResult: the fixes of one location update, oldest first.
package com.google.android.gms.location;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationResult {
    private final List<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = Collections.unmodifiableList(new ArrayList<>(locations));
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(locations);
    }

    public List<Location> getLocations() {
        return locations;
    }

    /**
     * The fix carried by an intent that updates requested with a PendingIntent sent (the platform's
     * LocationManager puts it under KEY_LOCATION_CHANGED), or null when the intent carries none.
     */
    public static LocationResult extractResult(Intent intent) {
        if (intent == null || !intent.hasExtra(LocationManager.KEY_LOCATION_CHANGED)) {
            return null;
        }
        Location location = intent.getParcelableExtra(LocationManager.KEY_LOCATION_CHANGED);
        return location == null ? null : create(Collections.singletonList(location));
    }
}
