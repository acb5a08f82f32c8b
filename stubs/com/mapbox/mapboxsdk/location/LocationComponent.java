// Stand-in for the Mapbox Maps SDK's LocationComponent: draws no puck. It keeps its activation
// options, enabled state and modes, and knows a last location: the fix last given to
// forceLocationUpdate, or else the platform LocationManager's last known fix.
package com.mapbox.mapboxsdk.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;

public final class LocationComponent {

    private LocationComponentActivationOptions options;
    private boolean enabled;
    private int cameraMode = CameraMode.NONE;
    private int renderMode = RenderMode.NORMAL;
    private Location forcedLocation;

    /** Each map creates its one component. */
    public LocationComponent() {
    }

    public void activateLocationComponent(LocationComponentActivationOptions options) {
        this.options = options;
    }

    /** Like the setters below, throws IllegalStateException before any activation. */
    public void setLocationComponentEnabled(boolean enabled) {
        checkActivated();
        this.enabled = enabled;
    }

    public boolean isLocationComponentEnabled() {
        return enabled;
    }

    public void setCameraMode(int cameraMode) {
        checkActivated();
        this.cameraMode = cameraMode;
    }

    public int getCameraMode() {
        return cameraMode;
    }

    public void setRenderMode(int renderMode) {
        checkActivated();
        this.renderMode = renderMode;
    }

    public int getRenderMode() {
        return renderMode;
    }

    /** The given fix becomes the last known location. */
    public void forceLocationUpdate(Location location) {
        checkActivated();
        if (location != null) {
            forcedLocation = location;
        }
    }

    /**
     * The fix last given to forceLocationUpdate; before any, the platform's last known GPS fix, then
     * network fix, read through the activation context. Null before activation or with neither.
     */
    public Location getLastKnownLocation() {
        if (forcedLocation != null) {
            return forcedLocation;
        }
        if (options == null) {
            return null;
        }
        LocationManager manager =
                (LocationManager) options.context().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return gps != null ? gps : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private void checkActivated() {
        if (options == null) {
            throw new IllegalStateException("activateLocationComponent has not been called");
        }
    }
}
