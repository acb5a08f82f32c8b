package com.sample.live.navigation.map.model

/**
 * One place category of the nearby grid: its name, icon resource and two colours given as
 * "#rrggbb" text, the row background and the icon background.
 */
data class DataModel(
    var text: String,
    var drawable: Int,
    var color: String,
    var color2: String
)
