/*
 * Drives the speedometer screen and its LocationService together. open() answers the screen's help
 * and speed-limit dialogs, and runService() builds the service from the start request the screen
 * recorded. fix() then pushes simulated GPS fixes through the LocationManager shadow. Tests check
 * the three readings, the map marker, the speed-limit notification, the start and stop requests
 * the buttons make, and log lines.
 */
package com.sample.live.navigation.map.route

import android.Manifest
import android.app.AlertDialog
import android.app.Notification
import android.app.Service
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.sample.live.navigation.map.Activities.SpeedoMeter
import com.sample.live.navigation.map.Activities.servis.LocationService
import com.sample.live.navigation.map.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class SpeedoMeterTest {
    private val app = RuntimeEnvironment.getApplication()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    /**
     * Counts fixes in this test so each one gets a later elapsed-realtime stamp than the one
     * before.
     */
    private var fixes = 0L

    /** LocalBroadcastManager is a process-wide singleton that Robolectric does not reset: each test gets a new one. */
    @Before
    @After
    fun freshLocalBroadcasts() {
        // Clearing the private static by reflection makes getInstance build a new manager, so
        // receivers registered in one test cannot hear another test's broadcasts.
        ReflectionHelpers.setStaticField(LocalBroadcastManager::class.java, "mInstance", null)
    }

    private fun grantLocation() = shadowOf(app).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** Opens the screen as the home tile does and answers its help and speed-limit dialogs. */
    private fun open(limit: String): ActivityController<SpeedoMeter> {
        // setup() runs the screen to resumed; the help dialog is shown then, and the limit dialog
        // becomes the latest only after help is dismissed.
        val controller = Robolectric.buildActivity(SpeedoMeter::class.java, Intent(app, SpeedoMeter::class.java)).setup()
        idle()
        val help = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(app.getString(R.string.speed_msg), shadowOf(help).message)
        help.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        val ask = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(app.getString(R.string.add_speed), shadowOf(ask).message)
        // The text is passed exactly as typed, so blank or non-numeric limits reach the screen
        // unchanged.
        editText(ask.window!!.decorView)!!.setText(limit)
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        return controller
    }

    /**
     * Depth-first: returns the first EditText found, or null when the tree has none.
     */
    private fun editText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editText(view.getChildAt(it)) }
        else -> null
    }

    /** The next LocationService start or stop the app asked for (other services, e.g. billing, skipped). */
    private fun next(take: () -> Intent?): Intent? {
        // Each call of take removes an intent from its queue, so skipped intents for other
        // services are consumed; null means the queue is empty.
        while (true) {
            val intent = take() ?: return null
            if (intent.component?.className == LocationService::class.java.name) return intent
        }
    }

    private fun started() = next { shadowOf(app).nextStartedService }
    private fun stopped() = next { shadowOf(app).nextStoppedService }

    /** Runs the LocationService the screen asked for, as the phone would. */
    private fun runService(): ServiceController<LocationService> {
        val intent = started()!!
        // Robolectric only records startService, so the service is created and given its start
        // command here, with flags 0 and start id 1.
        val service = Robolectric.buildService(LocationService::class.java, intent).create().startCommand(0, 1)
        idle()
        return service
    }

    /** A GPS fix; fixes are 2 s apart, past the service's fastest interval. */
    private fun fix(speed: Float, lat: Double = 64.1466, lng: Double = -21.9426) {
        fixes++
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lng
            this.speed = speed
            time = System.currentTimeMillis()
            // The stamp is offset from the current clock by fixes × 2 s: the first fix gets +2 s
            // and the third +6 s, so the stamps keep growing.
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() + fixes * 2_000_000_000L
        })
        idle()
    }

    private fun text(activity: SpeedoMeter, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun readings(activity: SpeedoMeter) =
        listOf(R.id.avrgSpeed, R.id.distanceCoverd, R.id.textView_maxSpeedValue).map { text(activity, it) }

    private fun map(activity: SpeedoMeter): MapboxMap {
        var map: MapboxMap? = null
        // getMapAsync answers through a callback; idle() runs it before map is read.
        activity.findViewById<MapView>(R.id.mapView).getMapAsync { map = it }
        idle()
        return map!!
    }

    private fun click(activity: SpeedoMeter, id: Int) {
        activity.findViewById<Button>(id).performClick()
        idle()
    }

    @Test
    fun aFixOverTheLimitReachesTheScreenTheMarkerAndANotification() {
        grantLocation()
        val activity = open("50").get()
        click(activity, R.id.startSpeed)
        runService()

        fix(60f, 64.1466, -21.9426)

        // Readings are average, distance and max; at 60 the max reads 96., which is 60 × 1.6.
        assertEquals(listOf("60.", "60.", "96."), readings(activity))
        val marker = map(activity).style!!.getSourceAs<GeoJsonSource>("source-id")!!.features.single().geometry() as Point
        // GeoJSON points store longitude before latitude, so the fix's lng comes first.
        assertEquals(listOf(-21.9426, 64.1466), marker.coordinates())
        // Notification id 1 is the speed-limit alert, raised because 60 is over the limit of 50.
        val alert = notifications.getNotification(1)
        assertNotNull(alert)
        assertEquals("Speed limit exceeded! Slow down.", alert.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("Speedometer", alert.extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun readingsWaitForStartAndTheMaxKeepsOnePointSixTimesTheHighest() {
        grantLocation()
        val activity = open("50").get()
        runService()

        fix(70f)
        // The service is already running, but before Start the screen still shows zeros and raises
        // no alert for 70.
        assertEquals(listOf("0.0", "0.0", "0.0"), readings(activity))
        assertEquals(0, notifications.size())

        click(activity, R.id.startSpeed)
        fix(10f)
        // The max reads 112, which is 1.6 × the 70 seen before Start rather than 1.6 × 10, so the
        // highest speed is kept even from that fix; 80 then gives 128 and 120 gives 192.
        assertEquals(listOf("10.", "10.", "112"), readings(activity))
        assertEquals(0, notifications.size())
        fix(80f)
        assertEquals(listOf("80.", "80.", "128"), readings(activity))
        fix(120f)
        assertEquals(listOf("120", "120", "192"), readings(activity))
    }

    @Test
    fun aBlankNonNumericOrUnreachedLimitRaisesNoAlert() {
        grantLocation()
        // Blank and non-numeric limits must give no alert, and a limit of 100 is not reached by
        // the 60 fix.
        for (limit in listOf("  ", "abc", "100")) {
            val controller = open(limit)
            click(controller.get(), R.id.startSpeed)
            val service = runService()
            // Drains any further start requests, so the next loop's runService takes the request
            // made by that loop's screen.
            while (started() != null) { }

            fix(60f)
            assertEquals("60.", text(controller.get(), R.id.avrgSpeed))
            assertEquals("limit '$limit'", 0, notifications.size())
            // Service and screen are both torn down, so the next limit starts with a new pair.
            service.destroy()
            controller.pause().stop().destroy()
            idle()
        }
    }

    @Test
    fun startStopResumeAndResetStartAndStopTheService() {
        grantLocation()
        val controller = open("50")
        val activity = controller.get()
        val service = runService()
        val start = activity.findViewById<Button>(R.id.startSpeed)
        val resume = activity.findViewById<Button>(R.id.endSpeed)

        click(activity, R.id.startSpeed)
        assertNotNull(started())
        // Start toggles: the first press asks for a start and keeps Resume disabled, and the
        // second asks for a stop and swaps which button is enabled.
        assertFalse(resume.isEnabled)

        click(activity, R.id.startSpeed)
        assertNotNull(stopped())
        assertFalse(start.isEnabled)
        assertTrue(resume.isEnabled)

        // Resume asks for a new start and swaps the buttons back.
        click(activity, R.id.endSpeed)
        assertNotNull(started())
        assertTrue(start.isEnabled)
        assertFalse(resume.isEnabled)
        click(activity, R.id.endSpeed)
        click(activity, R.id.resetSpeed)
        // Reset asks for no new start here; after Start asks for a stop below, Reset does ask for
        // one.
        assertNull(started())

        click(activity, R.id.startSpeed)
        assertNotNull(stopped())
        click(activity, R.id.resetSpeed)
        assertNotNull(started())

        controller.pause().stop().destroy()
        // Destroying the screen asks for the service to stop.
        assertNotNull(stopped())

        // A stopped service hands on no more fixes.
        val reopened = open("50").get()
        click(reopened, R.id.startSpeed)
        service.destroy()
        fix(60f)
        assertEquals("0.0", text(reopened, R.id.avrgSpeed))
    }

    @Test
    fun withoutLocationPermissionTheScreenAsksAndNothingIsTracked() {
        val activity = open("50").get()
        // Without a granted permission no service start is requested, and the screen asks for
        // coarse, then fine, location in one request.
        assertNull(started())
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
            request.requestedPermissions.toList())

        // A service created without the permission registers no GPS listener.
        Robolectric.buildService(LocationService::class.java).create()
        idle()
        assertEquals(0, shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size)
    }

    @Test
    fun eachReadingIsHandledOnceAfterComingBackAndNotAfterLeaving() {
        grantLocation()
        val controller = open("500")
        val activity = controller.get()
        runService()
        click(activity, R.id.startSpeed)
        click(activity, R.id.startSpeed)
        // The screen goes to the background and comes back; the next reading must then be logged
        // once, not once per registration.
        controller.pause().stop().restart().start().resume()
        click(activity, R.id.startSpeed)
        fix(30f)
        assertEquals(1, ShadowLog.getLogsForTag("Speedo").count { it.msg == "Got speed == 30.0" })

        controller.pause().stop().destroy()
        // After the screen is destroyed, a fix produces no Speedo log line.
        fix(40f)
        assertEquals(0, ShadowLog.getLogsForTag("Speedo").count { it.msg == "Got speed == 40.0" })
    }

    @Test
    fun aServiceRestartedByTheSystemWithNoIntentKeepsRunning() {
        val service: Service = Robolectric.buildService(LocationService::class.java).create().get()
        // A null intent with the retry flag is how the system restarts the service, and
        // START_STICKY asks for it to be restarted again.
        assertEquals(Service.START_STICKY, service.onStartCommand(null, Service.START_FLAG_RETRY, 2))
    }
}
