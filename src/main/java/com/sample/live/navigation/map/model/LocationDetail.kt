package com.sample.live.navigation.map.model

/**
 * A named place with its city or region, its country and its position in decimal degrees.
 */
data class LocationDetail(
    var name: String,
    var city: String,
    var country: String,
    var lati: Double,
    var longi: Double
)
