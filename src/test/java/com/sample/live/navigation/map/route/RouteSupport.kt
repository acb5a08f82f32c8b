/*
 * Drains the main looper, or, given a time, advances its clock that many milliseconds.
 */
package com.sample.live.navigation.map.route

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

fun idle(ms: Long = 0) {
    if (ms == 0L) shadowOf(Looper.getMainLooper()).idle()
    else shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}
