/*
 * Serializable record pairing a city name with an image resource id.
 */
package com.sample.live.navigation.map.model

import java.io.Serializable

data class SubCitiesModel(
    var cityname: String,
    var cityImage: Int
)  : Serializable
