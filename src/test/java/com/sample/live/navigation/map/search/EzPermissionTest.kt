/*
 * Tests the permission-request screen from the ezpermission library through its intent contract.
 * The requested permissions and a ResultReceiver go in as extras. One report comes back with
 * result code 1313 and three lists: granted, denied and permanently denied. start builds the
 * screen with a receiver that records every report, and report checks there is exactly one before
 * reading its lists. The first test answers the system request by hand; in the second every
 * permission is already held.
 */
package com.sample.live.navigation.map.search

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Bundle
import android.os.ResultReceiver
import com.lanvonex.ezpermission.EzPermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EzPermissionTest {
    /**
     * Each report the receiver gets, in order of arrival.
     */
    private val reports = mutableListOf<Pair<Int, Bundle?>>()

    private fun start(vararg requested: String): EzPermissionActivity {
        // ResultReceiver(null) has no handler, so onReceiveResult runs on the sending thread and a
        // report is in the list as soon as it is sent.
        val receiver = object : ResultReceiver(null) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                reports += resultCode to resultData
            }
        }
        val intent = Intent(app, EzPermissionActivity::class.java)
            .putExtra("requested_permissions", arrayOf(*requested))
            .putExtra("result_receiver", receiver)
        return Robolectric.buildActivity(EzPermissionActivity::class.java, intent).setup().get()
    }

    private fun report(): Map<String, List<*>> {
        assertEquals(1, reports.size)
        assertEquals(1313, reports[0].first)
        val data = reports[0].second!!
        // The lists are read with the untyped Bundle.get, so the check does not depend on the list
        // type the screen stored.
        @Suppress("DEPRECATION")
        return listOf("granted_permissions", "denied_permissions", "permanently_denied_permissions")
            .associateWith { data.get(it) as List<*> }
    }

    @Test
    fun asksForMissingPermissionsAndReportsEachOutcome() {
        // Fine location is held before start, so only the other three are asked for, in the order
        // given.
        shadowOf(app as android.app.Application).grantPermissions(ACCESS_FINE_LOCATION)
        val screen = start(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, CAMERA, RECORD_AUDIO)
        val asked = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(ACCESS_COARSE_LOCATION, CAMERA, RECORD_AUDIO), asked.requestedPermissions.toList())
        assertEquals(1313, asked.requestCode)
        // Nothing is reported while the request is still open.
        assertTrue(reports.isEmpty())

        // The user allows coarse location, denies the camera and denies the microphone for good.
        shadowOf(app as android.app.Application).grantPermissions(ACCESS_COARSE_LOCATION)
        // The denied camera still has a rationale to show and so counts as denied; the denied
        // microphone has none and counts as permanently denied.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(CAMERA, true)
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(RECORD_AUDIO, false)
        // The answer is delivered by hand with the request's own code and permission order.
        screen.onRequestPermissionsResult(1313, asked.requestedPermissions,
            intArrayOf(PERMISSION_GRANTED, PERMISSION_DENIED, PERMISSION_DENIED))

        // The permission held before start comes first in the granted list, then the one just
        // granted.
        assertEquals(mapOf(
            "granted_permissions" to listOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION),
            "denied_permissions" to listOf(CAMERA),
            "permanently_denied_permissions" to listOf(RECORD_AUDIO)), report())
        // The screen finishes once it has sent its report.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun permissionsAlreadyHeldAreReportedGrantedWithoutAsking() {
        shadowOf(app as android.app.Application).grantPermissions(ACCESS_FINE_LOCATION, CAMERA)
        val screen = start(ACCESS_FINE_LOCATION, CAMERA)
        // When all are held, no request is made and the report comes during start alone.
        assertEquals(null, shadowOf(screen).lastRequestedPermission)
        assertEquals(mapOf(
            "granted_permissions" to listOf(ACCESS_FINE_LOCATION, CAMERA),
            "denied_permissions" to emptyList<String>(),
            "permanently_denied_permissions" to emptyList<String>()), report())
        assertTrue(screen.isFinishing)
    }
}
