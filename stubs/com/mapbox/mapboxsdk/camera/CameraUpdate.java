// Stand-in for the Mapbox Maps SDK's CameraUpdate: the camera position a map moves to.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.maps.MapboxMap;

public interface CameraUpdate {
    /** The position the camera of the given map ends at. */
    CameraPosition getCameraPosition(MapboxMap mapboxMap);
}
