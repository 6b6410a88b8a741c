/*
 * Derives a compass bearing in whole degrees from accelerometer and magnetometer readings and
 * reports it through callback. Each event updates one of the two stored readings, and a bearing is
 * computed from the latest pair whenever a rotation matrix can be built.
 */
package landeto.cits.sdk.core.manager

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

internal class CITSSensorBearingEventListener(
    val callback: (Int) -> Unit
) : SensorEventListener {
    private var accelerometerData = FloatArray(3)
    private var magnetometerData = FloatArray(3)

    private var rMatrix = FloatArray(9)
    private var iMatrix = FloatArray(9)
    private var orientationValues = FloatArray(3)

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    override fun onSensorChanged(event: SensorEvent?) {
        event?.run {
            when (sensor.type) {
                Sensor.TYPE_ACCELEROMETER -> {
                    // The values are copied because the framework may reuse the event's array for
                    // later events.
                    accelerometerData = event.values.copyOf()
                }
                Sensor.TYPE_MAGNETIC_FIELD -> {
                    magnetometerData = event.values.copyOf()
                }
            }

            // getRotationMatrix returns false in cases such as free fall, and then no bearing is
            // reported. Adding 360 before the modulo handles negative azimuths: -90° becomes 270,
            // and 10° becomes 370 and then 10.
            if(SensorManager.getRotationMatrix(rMatrix, iMatrix, accelerometerData, magnetometerData)){
                // Azimuth in degrees, normalized to 0..359
                val bearing = ((Math.toDegrees(SensorManager.getOrientation(rMatrix, orientationValues)[0].toDouble()) + 360).toInt()) % 360

                callback(bearing)
            }
        }
    }

}
