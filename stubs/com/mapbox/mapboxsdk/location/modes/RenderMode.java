// Stand-in for the Mapbox Maps SDK's location render modes.
package com.mapbox.mapboxsdk.location.modes;

public final class RenderMode {

    /** The plain location puck (the starting mode). */
    public static final int NORMAL = 18;
    /** The puck with an arrow for the compass heading. */
    public static final int COMPASS = 4;

    private RenderMode() {
    }
}
