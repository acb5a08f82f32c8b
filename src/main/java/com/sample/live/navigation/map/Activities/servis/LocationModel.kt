package com.sample.live.navigation.map.Activities.servis

import java.io.Serializable

/**
 * Serializable so it can travel as the "location" Intent extra.
 */
data class LocationModel(
    val locationSpeed: Double,
    val locationLat: Double,
    val locationLng: Double
) : Serializable
