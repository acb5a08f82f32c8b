package com.sample.live.navigation.map.Activities

import com.mapbox.mapboxsdk.maps.Style
import com.sample.live.navigation.map.R

/**
 * Satellite view: the earth map screen showing satellite imagery only.
 */
class SatelliteScreen : EarthMap() {
    override val layoutResourceId = R.layout.activity_satellite_screen
    override val mapStyle = Style.SATELLITE
}
