/*
 * Turns accelerometer and magnetometer readings into a compass heading in degrees and pushes each
 * heading to one listener. Each sensor event is smoothed into its own vector, the two vectors are
 * combined into a rotation matrix, and the heading is read from that matrix. A user offset is
 * added to the heading, and the raw magnetic field strength goes out with it. Call setListener
 * before start, and pair start with stop.
 */
package com.sample.live.navigation.map.Activities.compass

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class CompassHelper(context: Context) : SensorEventListener {
    private val mGravity = FloatArray(3)
    private val mGeomagnetic = FloatArray(3)
    private var azimuth = 0f
    private var azimuthFix = 0f
    private var sensorManager: SensorManager? = null
    private var gSensor: Sensor? = null
    private var mSensor: Sensor? = null

    private var listener: CompassListener? = null

    /**
     * Stays null until the first magnetometer event, so the listener can receive a null strength.
     */
    private var magneticStrength:Double? = null

    /**
     * Because this is a fun interface, callers can pass a lambda to setListener.
     */
    fun interface CompassListener {
        fun onNewAzimuth(azimuth: Float, magneticField:Double?)
    }


    /**
     * Registers this object for both sensors at game rate; stop removes both registrations with a
     * single call.
     */
    fun start() {
        sensorManager?.registerListener(
            this,
            gSensor,
            SensorManager.SENSOR_DELAY_GAME
        )
        sensorManager?.registerListener(
            this,
            mSensor,
            SensorManager.SENSOR_DELAY_GAME
        )
    }

    fun stop() {
        sensorManager?.unregisterListener(this)
    }

    /**
     * The offset is in degrees and is added to every heading computed after this call.
     */
    fun setAzimuthFix(fix: Float) {
        azimuthFix = fix
    }

    fun resetAzimuthFix() {
        setAzimuthFix(0f)
    }

    fun setListener(l: CompassListener) {
        listener = l
    }

    override fun onSensorChanged(event: SensorEvent) {
        // This is a low-pass filter: each reading moves the stored vector only 3% of the way
        // toward it. Starting from zero, one gravity reading of 9.8 gives 0.294, so the vectors
        // take many events to settle.
        val alpha = 0.97f
        // The filtered vectors and the heading are read and written only while this lock is held.
        synchronized(this) {
            if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                mGravity[0] = alpha * mGravity[0] + (1 - alpha) * event.values[0]
                mGravity[1] = alpha * mGravity[1] + (1 - alpha) * event.values[1]
                mGravity[2] = alpha * mGravity[2] + (1 - alpha) * event.values[2]
            }
            if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
                // The magnitude of the unfiltered field, in microtesla. For example, values (30,
                // 0, -40) give 50.
                magneticStrength = sqrt((event.values[0]*event.values[0] + event.values[1]*event.values[1] + event.values[2]*event.values[2]).toDouble())
                mGeomagnetic[0] = alpha * mGeomagnetic[0] + (1 - alpha) * event.values[0]
                mGeomagnetic[1] = alpha * mGeomagnetic[1] + (1 - alpha) * event.values[1]
                mGeomagnetic[2] = alpha * mGeomagnetic[2] + (1 - alpha) * event.values[2]
            }
            val R = FloatArray(9)
            val I = FloatArray(9)
            // Returns false when no matrix can be built, for example while the filtered gravity is
            // still near zero; in that case no heading is sent.
            val success = SensorManager.getRotationMatrix(R, I, mGravity, mGeomagnetic)
            if (success) {
                val orientation = FloatArray(3)
                SensorManager.getOrientation(R, orientation)
                // orientation[0] is in radians from -π to π. Adding 360 before the modulo keeps
                // the result positive: -90 with a zero offset gives 270.
                val newAzimuth = (Math.toDegrees(
                    orientation[0].toDouble()
                ).toFloat() + azimuthFix + 360) % 360
                azimuth = newAzimuth
                if (listener != null) {
                    listener!!.onNewAzimuth(azimuth,magneticStrength)
                }
            }
        }
    }

    /**
     * Runs after the property initializers above, so sensorManager is set before start can use it.
     */
    init {
        sensorManager = context.getSystemService(
            Context.SENSOR_SERVICE
        ) as SensorManager
        gSensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        mSensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
}
