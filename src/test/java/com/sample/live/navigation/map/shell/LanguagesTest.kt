/*
 * Checks choosing the app language from two places: the onboarding slide's label and
 * MainActivity's panel or drawer entry. Both store the code under "selectedLang" in the default
 * shared preferences. The splash applies a stored code to the default Locale, and MainActivity
 * marks the active row with a left compound drawable. A pick in MainActivity applies the locale at
 * once and starts a new MainActivity, which then shows French strings.
 */
package com.sample.live.navigation.map.shell

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.navigation.NavigationView
import com.sample.live.navigation.map.Activities.FirstScreen
import com.sample.live.navigation.map.Activities.MainActivity
import com.sample.live.navigation.map.R
import com.sample.live.navigation.map.onBoarding.launcherActivity
import com.sample.live.navigation.map.shell.Shell.click
import com.sample.live.navigation.map.shell.Shell.idle
import com.sample.live.navigation.map.shell.Shell.launch
import com.sample.live.navigation.map.shell.Shell.next
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LanguagesTest {
    @Before fun fresh() = Shell.freshProcess()

    /**
     * The 14 language rows and the code each one stores.
     */
    private val rows = mapOf(
        R.id.tv_eng to "en", R.id.tv_Arabic to "ar", R.id.tv_chines to "zh", R.id.tv_japnese to "ja",
        R.id.tv_portuguese to "pt", R.id.tv_norwegian to "no", R.id.tv_spanish to "es", R.id.tv_Swedish to "sv",
        R.id.tv_danish to "da", R.id.tv_dutch to "nl", R.id.tv_french to "fr", R.id.tv_frisian to "fy",
        R.id.tv_italian to "it", R.id.tv_german to "de")

    /** The "Change Language (...)" label on the slide that shows. */
    private fun slideLabel(a: launcherActivity): TextView {
        val pager = a.findViewById<ViewPager2>(R.id.introSliderViewPager)
        // ViewPager2 keeps its pages in a RecyclerView, its first child; the holder at the current
        // item is the visible slide.
        val rv = pager.getChildAt(0) as RecyclerView
        return rv.findViewHolderForAdapterPosition(pager.currentItem)!!.itemView.findViewById(R.id.tv_changeLang)
    }

    private fun panel(a: android.app.Activity) = a.findViewById<View>(R.id.rlLanguages).visibility

    /** The rows that carry the check mark. */
    private fun checked(a: MainActivity) =
        rows.filterKeys { a.findViewById<TextView>(it).compoundDrawables[0] != null }.values.toList()

    private fun selectedLang() = Shell.defaultPrefs().getString("selectedLang", null)

    @Test
    fun languageChosenInOnboardingIsCheckedInMain() {
        val onboarding = launch(launcherActivity::class.java, Intent(Shell.app, launcherActivity::class.java))
        assertEquals("Change Language (English)", slideLabel(onboarding).text.toString())
        assertTrue(slideLabel(onboarding).performClick())
        assertEquals(View.VISIBLE, panel(onboarding))
        click(onboarding, R.id.tv_german)
        // The extra 100 ms lets the panel close and the label update before they are read.
        idle(100)
        assertEquals(View.GONE, panel(onboarding))
        assertEquals("Change Language (German)", slideLabel(onboarding).text.toString())
        assertEquals("de", selectedLang())

        // Two presses move through the slides, and the third is Start, which leads to FirstScreen.
        repeat(3) { click(onboarding, R.id.buttonNext) }
        val splash = launch(FirstScreen::class.java, next(onboarding)!!)
        // Forcing English first means a German default after the hold can only come from the
        // splash.
        Locale.setDefault(Locale.ENGLISH)
        idle(8000)
        assertEquals("the splash applies the stored code", "de", Locale.getDefault().language)
        val main = launch(MainActivity::class.java, next(splash)!!)
        assertEquals(listOf("de"), checked(main))
    }

    @Test
    fun onboardingRowHighlightMovesAndCloseOnlyHides() {
        val onboarding = launch(launcherActivity::class.java, Intent(Shell.app, launcherActivity::class.java))
        // Resource id of the row's background drawable.
        fun bg(id: Int) = Shell.resOf(onboarding.findViewById<View>(id).background)
        assertEquals(R.drawable.border_selected, bg(R.id.tv_eng))

        slideLabel(onboarding).performClick()
        click(onboarding, R.id.tv_italian)
        idle(100)
        assertEquals(R.drawable.border_selected, bg(R.id.tv_italian))
        // Picking another row moves the selected border and turns the old row back to ad_border.
        assertEquals(R.drawable.ad_border, bg(R.id.tv_eng))
        slideLabel(onboarding).performClick()
        click(onboarding, R.id.tv_spanish)
        idle(100)
        assertEquals(R.drawable.border_selected, bg(R.id.tv_spanish))
        assertEquals(R.drawable.ad_border, bg(R.id.tv_italian))
        assertEquals("Change Language (Spanish)", slideLabel(onboarding).text.toString())

        slideLabel(onboarding).performClick()
        assertEquals(View.VISIBLE, panel(onboarding))
        // Closing keeps the last pick: the label, the border and the stored code all stay Spanish,
        // and nothing starts.
        click(onboarding, R.id.imgclose)
        assertEquals(View.GONE, panel(onboarding))
        assertEquals("Change Language (Spanish)", slideLabel(onboarding).text.toString())
        assertEquals(R.drawable.border_selected, bg(R.id.tv_spanish))
        assertEquals("es", selectedLang())
        assertNull(next(onboarding))
    }

    @Test
    fun mainRowStoresAppliesRestartsAndChecks() {
        val main = Shell.main()
        // With nothing stored, only the English row is checked.
        assertEquals("nothing stored reads as English", listOf("en"), checked(main))
        // Runs the drawer's change_lang item as if it were tapped.
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.change_lang, 0)
        idle()
        assertEquals("the drawer entry opens the panel", View.VISIBLE, panel(main))
        click(main, R.id.tv_french)
        assertEquals(View.GONE, panel(main))
        assertEquals("fr", selectedLang())
        // The pick changes both the JVM default locale and this activity's resource configuration.
        assertEquals("fr", Locale.getDefault().language)
        assertEquals("fr", main.resources.configuration.locales[0].language)
        val restart = next(main)!!
        assertEquals(MainActivity::class.java.name, restart.component!!.className)

        val again = launch(MainActivity::class.java, restart)
        assertEquals(listOf("fr"), checked(again))
        val trafficTile = again.findViewById<ViewGroup>(R.id.ll_traffic).getChildAt(0) as TextView
        // The relaunched screen reads French resources, for the tile text and the drawer title
        // alike.
        assertEquals("Trafic", trafficTile.text.toString())
        assertEquals("Changer de langue", again.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.change_lang).title.toString())
    }

    @Test
    fun mainCloseIconOnlyHidesThePanel() {
        val main = Shell.main()
        click(main, R.id.ll_changeLang)
        assertEquals(View.VISIBLE, panel(main))
        click(main, R.id.imgclose)
        assertEquals(View.GONE, panel(main))
        // Closing from main stores nothing and starts no restart.
        assertNull(selectedLang())
        assertNull(next(main))
    }
}
