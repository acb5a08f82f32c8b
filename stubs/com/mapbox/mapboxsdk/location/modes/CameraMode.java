// Stand-in for the Mapbox Maps SDK's location camera modes.
package com.mapbox.mapboxsdk.location.modes;

public final class CameraMode {

    /** The camera does not follow the location (the starting mode). */
    public static final int NONE = 8;
    /** The camera follows the location. */
    public static final int TRACKING = 24;

    private CameraMode() {
    }
}
