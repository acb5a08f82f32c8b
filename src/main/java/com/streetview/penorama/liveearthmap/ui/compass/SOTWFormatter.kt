package com.streetview.penorama.liveearthmap.ui.compass

import android.content.Context

import kotlin.math.roundToInt

/**
 * Formats a compass azimuth as whole degrees plus the nearest of the eight compass points, e.g.
 * 45.2 gives "45° NE" and 359.7 gives "0° N".
 */
class SOTWFormatter(private val context: Context) {

    fun format(azimuth: Float): String {
        // Wrap into 0..359 after rounding, so 359.7 becomes 0 and a negative -90 becomes 270.
        val degrees = ((azimuth.roundToInt() % 360) + 360) % 360
        // Each point covers 45 degrees centred on it: N is 337.5..22.5, NE 22.5..67.5 and so on.
        val index = (((degrees + 22.5f) / 45f).toInt()) % 8
        return degrees.toString() + "° " + POINTS[index]
    }

    companion object {
        private val POINTS = arrayOf("N", "NE", "E", "SE", "S", "SW", "W", "NW")
    }
}
