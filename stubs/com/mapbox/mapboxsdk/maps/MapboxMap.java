// Stand-in for the Mapbox Maps SDK's MapboxMap: draws nothing. It keeps the camera position, the
// current style (loaded through the main looper) and the map's location component.
package com.mapbox.mapboxsdk.maps;

import android.os.Handler;
import android.os.Looper;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;

import java.util.ArrayList;
import java.util.List;

public final class MapboxMap {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LocationComponent locationComponent = new LocationComponent();
    private final List<Style.OnStyleLoaded> styleGetters = new ArrayList<>();

    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0.0, 0.0), 0.0, 0.0, 0.0);
    private Style style;
    private boolean destroyed;

    MapboxMap() {
    }

    public void setStyle(String uri) {
        setStyle(new Style.Builder().fromUri(uri), null);
    }

    public void setStyle(String uri, Style.OnStyleLoaded callback) {
        setStyle(new Style.Builder().fromUri(uri), callback);
    }

    public void setStyle(Style.Builder builder) {
        setStyle(builder, null);
    }

    /**
     * Replaces the style at once with a new, not yet loaded one (no images, sources or layers). The
     * load finishes on the main looper; a load that a newer setStyle has replaced never finishes,
     * so its callback is not called.
     */
    public void setStyle(Style.Builder builder, final Style.OnStyleLoaded callback) {
        final Style loading = new Style(builder.getUri());
        style = loading;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || style != loading) {
                    return;
                }
                loading.setFullyLoaded();
                if (callback != null) {
                    callback.onStyleLoaded(loading);
                }
                List<Style.OnStyleLoaded> waiting = new ArrayList<>(styleGetters);
                styleGetters.clear();
                for (Style.OnStyleLoaded getter : waiting) {
                    getter.onStyleLoaded(loading);
                }
            }
        });
    }

    /** The current style once it has loaded, otherwise null. */
    public Style getStyle() {
        return style != null && style.isFullyLoaded() ? style : null;
    }

    /** Calls back at once when the current style has loaded, otherwise when a load finishes. */
    public void getStyle(Style.OnStyleLoaded callback) {
        Style loaded = getStyle();
        if (loaded != null) {
            callback.onStyleLoaded(loaded);
        } else {
            styleGetters.add(callback);
        }
    }

    /** Nothing is drawn, so the camera takes the update's end position at once. */
    public void animateCamera(CameraUpdate update) {
        cameraPosition = update.getCameraPosition(this);
    }

    public void animateCamera(CameraUpdate update, int durationMs) {
        cameraPosition = update.getCameraPosition(this);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public LocationComponent getLocationComponent() {
        return locationComponent;
    }

    void onDestroy() {
        destroyed = true;
        styleGetters.clear();
    }
}
