package com.sample.live.navigation.map.panels

import android.widget.TextView
import androidx.navigation.Navigation
import com.sample.live.navigation.map.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.sample.live.navigation.map.freshProcess

@RunWith(RobolectricTestRunner::class)
class NavDestinationsTest {
    @Before
    fun reset() = freshProcess()

    @Test
    fun galleryAndSlideshowShowTheirTexts() {
        val main = launchMain()
        val nav = Navigation.findNavController(main, R.id.nav_host_fragment)

        nav.navigate(R.id.nav_gallery)
        idle()
        assertEquals("This is gallery Fragment", main.findViewById<TextView>(R.id.text_gallery).text.toString())

        nav.navigate(R.id.nav_slideshow)
        idle()
        assertEquals("This is slideshow Fragment", main.findViewById<TextView>(R.id.text_slideshow).text.toString())
    }
}
