// Stand-in for Google Maps' Marker: a marker on a GoogleMap, at the position of the options it was
// added with.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }
}
