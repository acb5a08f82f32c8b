/*
 * Robolectric tests drive the CurrentLocation screen through its address, copy, share,
 * show-on-map, zoom, permission and location-engine paths, with geocoding answered by the
 * PlaceGeocoder shadow. Each test first resets that shadow, grants location permission and sets
 * the place it answers with, then builds the activity through open. Interaction goes through tap,
 * which clicks and then drains the main looper, so anything the click posts has run before the
 * asserts. A fix reaches the screen either as a last known GPS location set before open, or as an
 * update pushed later through the shadow LocationManager.
 */
package com.sample.live.navigation.map.maps

import android.content.ClipboardManager
import android.content.Intent
import android.widget.TextView
import com.sample.live.navigation.map.Activities.CurrentLocation
import com.sample.live.navigation.map.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.sample.live.navigation.map.place
import com.sample.live.navigation.map.installMapsApp
import com.sample.live.navigation.map.PlaceGeocoder

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlaceGeocoder::class])
class CurrentLocationTest {
    /**
     * Default geocoder answer for every test; its coordinates equal the fix(31.52, 74.35) most
     * tests set, so the camera and geo URI checks can compare against the same numbers.
     */
    private val gulberg = place("Gulberg", "Pakistan", "Punjab", 31.52, 74.35)

    @Before
    fun phone() {
        // PlaceGeocoder is set up through static members, so each test resets it before giving it
        // the place to answer with.
        PlaceGeocoder.reset()
        // Granted before the activity is built, so the screen finds permission already held when
        // it starts; the permission test denies it again before opening.
        grantLocation()
        PlaceGeocoder.here = gulberg
    }

    private fun open(): CurrentLocation {
        // setup() runs create, start, resume and visible, and idle() then runs the work those
        // steps posted before the test looks at the screen.
        val screen = Robolectric.buildActivity(CurrentLocation::class.java, Intent(app, CurrentLocation::class.java)).setup().get()
        idle()
        return screen
    }

    private fun CurrentLocation.tap(id: Int) {
        findViewById<android.view.View>(id).performClick()
        idle()
    }

    /**
     * Null when nothing has been copied yet, which is how the no-fix tests show that copy put
     * nothing on the clipboard.
     */
    private fun clip() = app.getSystemService(ClipboardManager::class.java).primaryClip?.getItemAt(0)?.text?.toString()

    @Test
    fun withAFixTheAddressIsShownCopiedSharedAndOpenedInMaps() {
        // Set before open so the screen can read it at startup; the shown address keeps two parts
        // while copy and share carry three.
        lastFix(fix(31.52, 74.35))
        val screen = open()
        val started = shadowOf(screen)
        assertEquals("Gulberg , Pakistan", screen.findViewById<TextView>(R.id.currentAddrss).text.toString())

        screen.tap(R.id.ll_copyAddress)
        assertEquals("Gulberg , Pakistan , Punjab", clip())

        // Both share controls must behave the same; nextStartedActivity removes each intent it
        // returns, so each pass checks only its own tap.
        for (share in listOf(R.id.ll_shareAddress, R.id.shareAddress)) {
            screen.tap(share)
            // The started intent is a chooser, and the send intent sits inside it under
            // EXTRA_INTENT.
            val sent = started.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, sent.action)
            assertEquals("Gulberg , Pakistan , Punjab", sent.getStringExtra(Intent.EXTRA_TEXT))
        }

        // Makes the maps app's package resolvable; showOnMapStartsNothingWithoutAMapsApp shows
        // that without this call no intent is started.
        installMapsApp()
        screen.tap(R.id.ll_showOnMap)
        val view = started.nextStartedActivity
        // The fix's coordinates come first, then the three-part address URL-encoded in
        // parentheses: spaces become %20 and commas %2C.
        assertEquals("geo:0,0?q=31.52,74.35(Gulberg%20%2C%20Pakistan%20%2C%20Punjab)", view.data.toString())
        assertEquals("com.google.android.apps.maps", view.`package`)

        val map = mapIn(screen)
        // Zoom in centres on the fix at zoom 18; zoom out then sets zoom 8.5 rather than stepping
        // down from 18.
        screen.tap(R.id.zoom_in)
        assertEquals(31.52, map.cameraPosition.target.latitude, 1e-9)
        assertEquals(74.35, map.cameraPosition.target.longitude, 1e-9)
        assertEquals(18.0, map.cameraPosition.zoom, 0.0)
        screen.tap(R.id.zoom_out)
        assertEquals(8.5, map.cameraPosition.zoom, 0.0)
    }

    @Test
    fun withNoFixCopyAndShareOnlySayWaitAndTheCameraStays() {
        val screen = open()
        val map = mapIn(screen)
        // Snapshot taken after the map is ready, so the last assert proves no button moved the
        // camera.
        val camera = map.cameraPosition
        installMapsApp()

        for (button in listOf(R.id.ll_copyAddress, R.id.ll_shareAddress, R.id.shareAddress)) {
            // Cleared before every tap, so the toast read belongs to that button and not to an
            // earlier one.
            ShadowToast.reset()
            screen.tap(button)
            assertEquals("Wait getting address", ShadowToast.getTextOfLatestToast())
        }
        // These taps have no assert of their own; the clipboard, started-activity and camera
        // checks below cover them.
        screen.tap(R.id.ll_showOnMap)
        screen.tap(R.id.zoom_in)
        screen.tap(R.id.zoom_out)

        assertNull(clip())
        // Null covers both the share chooser and the maps intent, since neither may start without
        // a fix.
        assertNull(shadowOf(screen).nextStartedActivity)
        assertEquals(camera, map.cameraPosition)
    }

    @Test
    fun showOnMapStartsNothingWithoutAMapsApp() {
        lastFix(fix(31.52, 74.35))
        val screen = open()
        screen.tap(R.id.ll_showOnMap)
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun aFixFromTheLocationEngineShowsItsAddressAndIsUsedAfterTheStyleSwitch() {
        val screen = open()
        val address = screen.findViewById<TextView>(R.id.currentAddrss)

        // Changed before the engine reports, so the geocoder answers Clifton for the new fix
        // instead of the default Gulberg.
        PlaceGeocoder.here = place("Clifton", "Pakistan", "Sindh", 24.81, 67.03)
        locationManager.simulateLocation(fix(24.81, 67.03))
        idle()
        assertEquals("Clifton , Pakistan", address.text.toString())

        idle(3100) // the custom style replaces satellite and reads the fix the engine forced
        // Copy uses the fix the engine delivered, even though no last known location was ever set
        // in this test.
        screen.tap(R.id.ll_copyAddress)
        assertEquals("Clifton , Pakistan , Sindh", clip())
    }

    @Test
    fun withoutPermissionItAsksAndShowsTheAddressOnceGranted() {
        // Denied before open so the screen asks for permission during startup;
        // lastRequestedPermission then holds that request.
        shadowOf(app).denyPermissions(
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION
        )
        lastFix(fix(31.52, 74.35))
        val screen = open()
        val asked = shadowOf(screen).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(android.Manifest.permission.ACCESS_FINE_LOCATION))

        // Every result is -1, which is PERMISSION_DENIED, so the screen shows its permission toast
        // and no address.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { -1 })
        assertEquals("Location Permissions", ShadowToast.getTextOfLatestToast())

        grantLocation()
        // IntArray defaults to zeros, and 0 is PERMISSION_GRANTED; grantLocation runs first so the
        // shadow also reports the permission as held.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        idle()
        assertEquals("Gulberg , Pakistan", screen.findViewById<TextView>(R.id.currentAddrss).text.toString())
    }

    @Test
    fun aFailingGeocoderKeepsThePlaceholderForCopy() {
        // Makes lookups fail, so the address text stays at its placeholder and copy puts that
        // placeholder on the clipboard.
        PlaceGeocoder.down = true
        lastFix(fix(31.52, 74.35))
        val screen = open()
        screen.tap(R.id.ll_copyAddress)
        assertEquals("Please wait for address", clip())
    }

    @Test
    fun copyWithoutAFixReloadsTheStyleAndCopiesOnceOneIsKnown() {
        val screen = open()
        // The fix is set only after the styles have loaded, so the screen has none yet; the first
        // copy copies nothing but reloads the style, which reads the fix, and the second copy then
        // succeeds.
        idle(3100)
        lastFix(fix(31.52, 74.35))
        screen.tap(R.id.ll_copyAddress)
        assertNull(clip())
        screen.tap(R.id.ll_copyAddress)
        assertEquals("Gulberg , Pakistan , Punjab", clip())
    }

    @Test
    fun styleLoadsKeepOneEngineAndClosingStopsIt() {
        val run = Robolectric.buildActivity(CurrentLocation::class.java, Intent(app, CurrentLocation::class.java)).setup()
        // After both style loads there must still be exactly one GPS listener, and destroying the
        // activity must remove it.
        idle(3100)
        assertEquals(1, gpsListeners())
        run.destroy()
        assertEquals(0, gpsListeners())
    }
}
