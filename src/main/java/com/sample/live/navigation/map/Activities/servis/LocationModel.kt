/*
 * Holds one fix's speed, latitude and longitude; it is Serializable so LocationService can place
 * it in an intent extra.
 */
package com.sample.live.navigation.map.Activities.servis

import java.io.Serializable

data class LocationModel(
    private val locationSpeed: Double,
    private val locationLat: Double,
    private val locationLng: Double
) : Serializable {
    fun getLocationSpeed(): Double = locationSpeed
    fun getLocationLat(): Double = locationLat
    fun getLocationLng(): Double = locationLng
}
