package com.sample.live.navigation.map.screens

import android.content.Context
import android.content.Intent
import android.graphics.Matrix
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.TextView
import com.sample.live.navigation.map.Activities.CompassAcreen
import com.sample.live.navigation.map.R
import com.streetview.penorama.liveearthmap.ui.compass.SOTWFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import kotlin.math.atan2

@RunWith(RobolectricTestRunner::class)
class CompassTest {
    private val app = RuntimeEnvironment.getApplication()
    private val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private lateinit var accelerometer: Sensor
    private lateinit var magnetometer: Sensor

    // Phone lying flat: gravity along +z; the field points north and down.
    // North along -x means the top of the phone (+y) faces east; north along +x, west.
    private val flat = floatArrayOf(0f, 0f, 9.81f)
    private val northAtLeft = floatArrayOf(-22f, 0f, -40f)
    private val northAtRight = floatArrayOf(22f, 0f, -40f)

    @Before
    fun phoneWithSensors() {
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD)
    }

    private fun addSensors() {
        shadowOf(sensorManager).addSensor(accelerometer)
        shadowOf(sensorManager).addSensor(magnetometer)
    }

    private fun open(): ActivityController<CompassAcreen> =
        Robolectric.buildActivity(CompassAcreen::class.java, Intent(app, CompassAcreen::class.java)).setup()

    private fun read(times: Int, gravity: FloatArray?, field: FloatArray) {
        repeat(times) {
            if (gravity != null) {
                shadowOf(sensorManager).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(gravity.clone()).build())
            }
            shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(magnetometer).setValues(field.clone()).build())
        }
    }

    private fun text(a: CompassAcreen) = a.findViewById<TextView>(R.id.textCompass).text.toString()

    /** The dial's rotation (0..360) at the start (0f) or end (1f) of its latest animation. */
    private fun dialAt(a: CompassAcreen, fraction: Float): Float {
        val anim: Animation = a.findViewById<ImageView>(R.id.dial).animation!!
        anim.initialize(100, 100, 100, 100)
        anim.startTime = 0
        val t = Transformation()
        anim.getTransformation((anim.duration * fraction).toLong(), t)
        val v = FloatArray(9)
        t.matrix.getValues(v)
        val deg = Math.toDegrees(atan2(v[Matrix.MSKEW_Y], v[Matrix.MSCALE_X]).toDouble()).toFloat()
        return ((Math.round(deg) % 360) + 360) % 360f
    }

    @Test
    fun readingsGiveHeadingTextAndTurnTheDial() {
        addSensors()
        val a = open().get()

        read(20, flat, northAtLeft)

        assertEquals("90° E", text(a))
        // The dial turns against the heading: -90°, i.e. 270°.
        assertEquals(270f, dialAt(a, 1f))
    }

    @Test
    fun turningWestWrapsTheHeadingAndTheDialTurnsOnFromWhereItIs() {
        addSensors()
        val a = open().get()
        read(20, flat, northAtLeft)

        read(60, flat, northAtRight)

        // getOrientation gives -90° here; the heading is wrapped into 0..360.
        assertEquals("270° W", text(a))
        assertEquals(90f, dialAt(a, 1f))
        // The next turn starts at the last heading, not from north.
        assertEquals(90f, dialAt(a, 0f))
    }

    @Test
    fun noHeadingWithoutBothSensorsOrWhileStopped() {
        // A phone without these sensors: the screen opens and shows no heading.
        val bare = open()
        assertEquals("N", text(bare.get()))
        bare.pause().stop().destroy()

        addSensors()
        val c = open()
        val a = c.get()
        // Field readings alone give no rotation matrix, so no heading yet.
        read(20, null, northAtLeft)
        assertEquals("N", text(a))
        assertNull(a.findViewById<ImageView>(R.id.dial).animation)

        // Once stopped the compass no longer listens; after a restart it does again.
        c.pause().stop()
        read(20, flat, northAtLeft)
        assertEquals("N", text(a))
        c.restart().resume()
        read(20, flat, northAtLeft)
        assertEquals("90° E", text(a))
    }

    @Test
    fun formatterRoundsWrapsAndPicksTheNearestPoint() {
        val f = SOTWFormatter(app)
        assertEquals("0° N", f.format(0f))
        assertEquals("22° N", f.format(22.4f))
        assertEquals("23° NE", f.format(22.6f))
        assertEquals("180° S", f.format(180f))
        assertEquals("292° W", f.format(292f))
        assertEquals("293° NW", f.format(293f))
        assertEquals("0° N", f.format(359.7f))
        assertEquals("270° W", f.format(-90f))
    }
}
