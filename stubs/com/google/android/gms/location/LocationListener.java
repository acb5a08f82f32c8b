// Stand-in for Google Play services' location LocationListener: receives each fix of the updates
// requested through FusedLocationProviderApi.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
