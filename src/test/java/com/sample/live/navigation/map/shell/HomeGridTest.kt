/*
 * Covers the home grid in MainActivity: each tile starts its screen, and some tiles also raise a
 * "visit" panel whose button opens usaExplore. The panel shows on the next MainActivity created in
 * the same test. The raise lives in process-wide state, so a new MainActivity from Shell.main()
 * stands for coming back home, and freshProcess clears that state between tests. Cancelling the
 * panel with its checkbox ticked stores visit_complete in my_preferences and stops later offers.
 */
package com.sample.live.navigation.map.shell

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import com.sample.live.navigation.map.Activities.CompassAcreen
import com.sample.live.navigation.map.Activities.CountriesList
import com.sample.live.navigation.map.Activities.CurrentLocation
import com.sample.live.navigation.map.Activities.EarthMap
import com.sample.live.navigation.map.Activities.MainActivity
import com.sample.live.navigation.map.Activities.Navigation
import com.sample.live.navigation.map.Activities.NearbyActivity
import com.sample.live.navigation.map.Activities.RouteFinder
import com.sample.live.navigation.map.Activities.SatelliteScreen
import com.sample.live.navigation.map.Activities.SavedLocations
import com.sample.live.navigation.map.Activities.SpeedoMeter
import com.sample.live.navigation.map.Activities.StreetviewActivity
import com.sample.live.navigation.map.Activities.Trafficelayer
import com.sample.live.navigation.map.Activities.VoiceNavigation
import com.sample.live.navigation.map.Activities.addressFinder
import com.sample.live.navigation.map.Activities.usaExplore
import com.sample.live.navigation.map.R
import com.sample.live.navigation.map.adverising.Ads_Constent
import com.sample.live.navigation.map.shell.Shell.click
import com.sample.live.navigation.map.shell.Shell.next
import com.sample.live.navigation.map.ui.home.HomeFragment
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeGridTest {
    @Before fun fresh() = Shell.freshProcess()

    /**
     * Clicks the tile and pops the activity it started, giving the class name, or null when
     * nothing started.
     */
    private fun opened(a: Activity, tile: Int): String? {
        click(a, tile)
        return next(a)?.component?.className
    }

    private fun visitPanel(a: MainActivity) = a.findViewById<View>(R.id.dialogvisit).visibility

    @Test
    fun tileOpensItsScreenAndTheNextMainOffersTheVisit() {
        val main = Shell.main()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The navigation host's primary fragment must be the home grid.
        assertTrue(host.childFragmentManager.primaryNavigationFragment is HomeFragment)
        assertEquals(View.GONE, visitPanel(main))
        assertEquals(CurrentLocation::class.java.name, opened(main, R.id.ll_Location))

        // A new MainActivity after a tile click plays the user coming back home.
        val back = Shell.main()
        assertEquals(View.VISIBLE, visitPanel(back))
        assertEquals(usaExplore::class.java.name, opened(back, R.id.btnvisit))
        assertEquals(View.GONE, visitPanel(back))
        assertEquals("the visit is offered once", View.GONE, visitPanel(Shell.main()))
    }

    @Test
    fun everyTileOpensItsScreen() {
        val main = Shell.main()
        // ll_sharelocation opens CurrentLocation just as ll_Location does.
        val tiles = mapOf(
            R.id.ll_Location to CurrentLocation::class.java, R.id.ll_traffic to Trafficelayer::class.java,
            R.id.ll_compass to CompassAcreen::class.java, R.id.ll_findAddrress to addressFinder::class.java,
            R.id.ll_navigation to Navigation::class.java, R.id.ll_earthMap to EarthMap::class.java,
            R.id.ll_savedRoutes to SavedLocations::class.java, R.id.ll_speedometer to SpeedoMeter::class.java,
            R.id.ll_subway to CountriesList::class.java, R.id.ll_NearByPlaces to NearbyActivity::class.java,
            R.id.ll_routeFinder to RouteFinder::class.java, R.id.ll_satellite to SatelliteScreen::class.java,
            R.id.ll_voiceNav to VoiceNavigation::class.java, R.id.ll_sharelocation to CurrentLocation::class.java,
            R.id.ll_usaWonders to usaExplore::class.java)
        for ((tile, screen) in tiles) {
            // The tile's resource name is the failure message; each opened() pops its own start,
            // so intents don't pile up while main is reused.
            assertEquals(main.resources.getResourceEntryName(tile), screen.name, opened(main, tile))
        }

        // The language tile starts nothing and shows the language panel in place.
        assertNull(opened(main, R.id.ll_changeLang))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.rlLanguages).visibility)

        // Zeroed first, so the assertion below passes only if the returned result was applied.
        Ads_Constent.streetViewLatitude = 0.0
        click(main, R.id.ll_streetview)
        val forResult = shadowOf(main).nextStartedActivityForResult
        assertEquals(StreetviewActivity::class.java.name, forResult.intent.component!!.className)
        // The search screen answers with strings, as in the search tests.
        val place = Intent().putExtra("latitude", "40.7").putExtra("longitude", "-74.0").putExtra("placeName", "NY")
        shadowOf(main).receiveResult(forResult.intent, Activity.RESULT_OK, place)
        assertEquals("the result comes back to the grid", 40.7, Ads_Constent.streetViewLatitude, 1e-9)
    }

    @Test
    fun whichTilesRaiseTheVisitPanel() {
        val main = Shell.main()
        opened(main, R.id.ll_subway)
        opened(main, R.id.ll_changeLang)
        // Neither the subway tile nor the language tile raises the panel.
        assertEquals("subway and language tiles raise nothing", View.GONE, visitPanel(Shell.main()))

        opened(main, R.id.ll_compass)
        opened(main, R.id.ll_usaWonders)
        // Compass was clicked before the USA tile, yet the next home shows no panel.
        assertEquals("the USA tile clears the raise", View.GONE, visitPanel(Shell.main()))
        opened(main, R.id.ll_traffic)
        // Once the USA tile has been clicked, traffic no longer raises the panel, though the route
        // tile below still does.
        assertEquals("after the USA tile other tiles stop raising", View.GONE, visitPanel(Shell.main()))
        opened(main, R.id.ll_routeFinder)
        assertEquals("the route tile always raises", View.VISIBLE, visitPanel(Shell.main()))
    }

    @Test
    fun cancelStoresVisitCompleteOnlyWithTheBoxChecked() {
        // This tile click raises the panel for the next MainActivity.
        opened(Shell.main(), R.id.ll_earthMap)
        val first = Shell.main()
        // Cancelling without the box only hides the panel: nothing is stored and nothing starts,
        // so the next home offers the visit again.
        click(first, R.id.btncancel)
        assertEquals(View.GONE, visitPanel(first))
        assertFalse(Shell.myPrefs().getBoolean("visit_complete", false))
        assertNull(next(first))

        val second = Shell.main()
        assertEquals(View.VISIBLE, visitPanel(second))
        // With the box ticked, cancel stores visit_complete and later homes stay quiet.
        second.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        click(second, R.id.btncancel)
        assertTrue(Shell.myPrefs().getBoolean("visit_complete", false))
        assertEquals(View.GONE, visitPanel(Shell.main()))
    }
}
