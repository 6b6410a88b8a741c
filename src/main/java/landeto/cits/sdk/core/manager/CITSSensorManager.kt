/*
 * Collects gyroscope and accelerometer readings into a buffer that callers drain in batches.
 * Sensor callbacks pair the two sensors into SensorData entries, each stamped in Unix milliseconds
 * from the reading that created it. getLastKnownSensorData hands over the buffer and empties it.
 * Buffer access goes through synchronized methods, so a callback and a drain never interleave;
 * start and stop register and unregister this object through runOnMainThread.
 */
package landeto.cits.sdk.core.manager

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.SystemClock
import landeto.cits.sdk.core.extensions.runOnMainThread
import landeto.cits.sdk.core.model.request.SensorData
import java.util.concurrent.TimeUnit

internal class CITSSensorManager(
    val context: Context
) : SensorEventListener {

    private val sensorManager: SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    private val gyroscopeSensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
    private val accelerometerSensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

    /**
     * Entries accumulate here until getLastKnownSensorData takes them, and nothing else removes
     * them.
     */
    private var lastKnownSensorData: ArrayList<SensorData> = arrayListOf()

    /**
     * start and stop set this flag at once, before the posted registration or unregistration has
     * run.
     */
    var isStarted = false
        private set

    @Synchronized
    private fun handleAccelerometerEvent(accelerometerEvent: SensorEvent) {
        // An accelerometer value fills the newest entry if that entry has no accelerometer data
        // yet; otherwise a new entry starts with this event's timestamp. Example: gyro at t1,
        // accel at t2 and accel at t3 give two entries: gyro plus accel stamped t1, and accel
        // alone stamped t3.
        val lastSensorData = lastKnownSensorData.lastOrNull()

        if (lastSensorData != null && lastSensorData.accelerometerData.isEmpty()) {
            lastSensorData.accelerometerData = accelerometerEvent.values.copyOf()
        } else {
            lastKnownSensorData.add(
                SensorData(
                    accelerometerData = accelerometerEvent.values.copyOf(),
                    timestamp = accelerometerEvent.timestampUnixMS
                )
            )
        }
    }

    @Synchronized
    private fun handleGyroscopeEvent(gyroEvent: SensorEvent) {
        // This follows the same pairing rule as the accelerometer handler, with the two sensors'
        // roles swapped.
        val lastSensorData = lastKnownSensorData.lastOrNull()

        if (lastSensorData != null && lastSensorData.gyroscopeData.isEmpty()) {
            lastSensorData.gyroscopeData = gyroEvent.values.copyOf()
        } else {
            lastKnownSensorData.add(
                SensorData(
                    gyroscopeData = gyroEvent.values.copyOf(),
                    timestamp = gyroEvent.timestampUnixMS
                )
            )
        }
    }

    @Synchronized
    fun getLastKnownSensorData(): List<SensorData> {
        // Copying and clearing under the same lock means an event that arrives meanwhile goes into
        // the next batch instead of being lost. If nothing arrived, an empty list is returned.
        val lastReading = lastKnownSensorData.toMutableList()
        lastKnownSensorData.clear()
        return lastReading
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent?) {
        event?.run {
            when (sensor.type) {
                Sensor.TYPE_ACCELEROMETER -> {
                    handleAccelerometerEvent(this)
                }
                Sensor.TYPE_GYROSCOPE -> {
                    handleGyroscopeEvent(this)
                }
            }
        }
    }

    fun start() {
        isStarted = true
        runOnMainThread {
            // A sensor the device lacks is null and is skipped, so without a gyroscope only
            // accelerometer entries are collected.
            gyroscopeSensor?.run { sensorManager.registerListener(this@CITSSensorManager, this, POLLING_FREQUENCY) }
            accelerometerSensor?.run { sensorManager.registerListener(this@CITSSensorManager, this, POLLING_FREQUENCY) }
        }
    }

    fun stop() {
        isStarted = false
        runOnMainThread { sensorManager.unregisterListener(this@CITSSensorManager) }
    }

    /**
     * POLLING_FREQUENCY works out to 1,000,000 / 100 = 10,000 microseconds between samples.
     */
    companion object {
        // Sampling period in microseconds (100 Hz)
        private val POLLING_FREQUENCY: Int = TimeUnit.SECONDS.toMicros(1).toInt() / 100

        // Converts the event's elapsed-realtime timestamp into Unix time in milliseconds
        private val SensorEvent.timestampUnixMS: Long
            get() {
                // The event's age is its timestamp minus the current elapsed realtime. For an
                // event 5,000,000 ns old this gives -5 ms, so the result is now minus 5.
                val now = System.currentTimeMillis()
                return now + TimeUnit.NANOSECONDS.toMillis(timestamp - SystemClock.elapsedRealtimeNanos())
            }
    }
}
