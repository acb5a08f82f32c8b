package com.sample.live.navigation.map.screens

import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the paused main looper on for a short while (layout passes, posted ad callbacks). */
fun settle(ms: Long = 200) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}

/** The row at [position], scrolled into view as a user would. */
fun row(rv: RecyclerView, position: Int): View {
    rv.scrollToPosition(position)
    settle(20)
    return rv.findViewHolderForAdapterPosition(position)!!.itemView
}

/** What [read] sees in every row of the list, scrolled through from top to bottom (rows are recycled). */
fun <T> rows(rv: RecyclerView, read: (View) -> T): List<T> = (0 until rv.adapter!!.itemCount).map { read(row(rv, it)) }

/** The intent as the next screen receives it: the system parcels it between activities. */
fun throughSystem(intent: Intent): Intent {
    val p = Parcel.obtain()
    try {
        intent.writeToParcel(p, 0)
        p.setDataPosition(0)
        return Intent.CREATOR.createFromParcel(p)
    } finally {
        p.recycle()
    }
}
