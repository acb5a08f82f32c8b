/*
 * Follows the first run. FirstScreen hands over to the launcherActivity onboarding, whose three
 * slides each light one indicator dot and switch the button label from Next to Start. Start stores
 * onboarding_complete in my_preferences and goes back to FirstScreen, which holds for 8 s before
 * opening MainActivity.
 */
package com.sample.live.navigation.map.shell

import android.content.Intent
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.sample.live.navigation.map.Activities.FirstScreen
import com.sample.live.navigation.map.Activities.MainActivity
import com.sample.live.navigation.map.R
import com.sample.live.navigation.map.onBoarding.launcherActivity
import com.sample.live.navigation.map.shell.Shell.click
import com.sample.live.navigation.map.shell.Shell.idle
import com.sample.live.navigation.map.shell.Shell.launch
import com.sample.live.navigation.map.shell.Shell.next
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    /**
     * Resets the app's process-wide flags and restores the default Locale before each test.
     */
    @Before fun fresh() = Shell.freshProcess()

    /** Which dot is lit, as resource ids in order. */
    private fun dots(a: launcherActivity): List<Int> {
        val c = a.findViewById<LinearLayout>(R.id.indicatorsContainer)
        // resOf gives the resource id each dot's drawable was created from, or 0 when a dot has no
        // drawable.
        return (0 until c.childCount).map { Shell.resOf((c.getChildAt(it) as ImageView).drawable) }
    }

    /**
     * Expected dots with only slide i active; for example, lit(1) is inactive, active, inactive.
     */
    private fun lit(i: Int) = List(3) { if (it == i) R.drawable.indicator_active else R.drawable.indicator_inactive }

    private fun button(a: launcherActivity) = a.findViewById<Button>(R.id.buttonNext).text.toString()

    @Test
    fun firstRunGoesThroughThreeSlidesThenSplashToMain() {
        val launcher = launch(FirstScreen::class.java, Intent(Shell.app, FirstScreen::class.java))
        // With nothing stored, FirstScreen starts the onboarding at once and finishes.
        val toOnboarding = next(launcher)!!
        assertEquals(launcherActivity::class.java.name, toOnboarding.component!!.className)
        assertTrue(launcher.isFinishing)

        val onboarding = launch(launcherActivity::class.java, toOnboarding)
        assertEquals(lit(0), dots(onboarding))
        assertEquals("Next", button(onboarding))
        click(onboarding, R.id.buttonNext)
        assertEquals(lit(1), dots(onboarding))
        assertEquals("Next", button(onboarding))
        click(onboarding, R.id.buttonNext)
        assertEquals(lit(2), dots(onboarding))
        assertEquals("Start", button(onboarding))
        // Moving between slides starts no activity.
        assertNull(next(onboarding))

        // The third press, now on Start, ends the onboarding.
        click(onboarding, R.id.buttonNext)
        assertTrue(Shell.myPrefs().getBoolean("onboarding_complete", false))
        val toSplash = next(onboarding)!!
        assertEquals(FirstScreen::class.java.name, toSplash.component!!.className)
        assertTrue(onboarding.isFinishing)

        val splash = launch(FirstScreen::class.java, toSplash)
        // 7900 ms falls just short of the hold and 200 more crosses it, pinning the delay between
        // the two.
        idle(7900)
        assertNull("the splash holds for 8 s", next(splash))
        idle(200)
        assertEquals(MainActivity::class.java.name, next(splash)!!.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun swipingMovesTheDotAndTheButtonLabel() {
        val onboarding = launch(launcherActivity::class.java, Intent(Shell.app, launcherActivity::class.java))
        val pager = onboarding.findViewById<ViewPager2>(R.id.introSliderViewPager)
        // Setting the page directly, with no button press, must still move the dot and the label.
        pager.currentItem = 2
        idle(500)
        assertEquals(lit(2), dots(onboarding))
        assertEquals("Start", button(onboarding))
        pager.currentItem = 1
        idle(500)
        assertEquals(lit(1), dots(onboarding))
        assertEquals("Next", button(onboarding))
        // Reaching the last slide without pressing Start does not count as finishing onboarding.
        assertFalse(Shell.myPrefs().getBoolean("onboarding_complete", false))
    }
}
