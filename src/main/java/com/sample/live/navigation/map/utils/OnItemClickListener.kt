package com.sample.live.navigation.map.utils

import android.view.View

/**
 * Row tap in a list: the tapped view and its adapter position.
 */
interface OnItemClickListener {
    fun OnItemClick(view: View, position: Int)
}
