/*
 * Each second, while sensorSamplingEnabled is true, reads the latest samples from
 * CITSSensorManager and sends them as one string over the CITS module. Changing the flag restarts
 * the task. Each tick starts or stops the sensor manager to match the flag.
 */
package landeto.cits.sdk.core.service.task

import android.content.Context
import landeto.cits.sdk.core.http.CITSWebSocketManager
import landeto.cits.sdk.core.interfaces.CITSLogger
import landeto.cits.sdk.core.manager.CITSSensorManager
import landeto.cits.sdk.core.model.enums.obu.OBUProxyModule
import landeto.cits.sdk.core.model.request.SensorData

class CITSSensorSamplingTask(
    context: Context, webSocketManager: CITSWebSocketManager
) : BaseCITSTask(context, webSocketManager) {

    override val TAG: String = "MotionSensor"

    private val sensorManager = CITSSensorManager(context)

    private var initialSensorDateTime: Long = 0

    var sensorSamplingEnabled: Boolean = false
        set(value) {
            // Restarts only on a real change; assigning the current value does nothing.
            val changed = field != value
            field = value
            if (changed) {
                restart()
            }
        }

    private fun collectAndSendSensorData() {
        if (!sensorSamplingEnabled) {
            if (sensorManager.isStarted) {
                sensorManager.stop()
            }
            return
        } else if (!sensorManager.isStarted) {
            sensorManager.start()
        }
        try {
            val sensorData = sensorManager.getLastKnownSensorData()
            if (sensorData.isNotEmpty()) {
                // The first sample's timestamp becomes the base for all later strings. Nothing
                // resets it, so it persists across restarts.
                if (initialSensorDateTime == 0L) {
                    initialSensorDateTime = sensorData[0].timestamp
                }
                val sensorString = SensorData.generateSensorString(
                    sensorData, sessionId, initialSensorDateTime
                )
                webSocketManager.sendMessage(sensorString, OBUProxyModule.CITS)
            }
        } catch (e: Exception) {
            CITSLogger.logError(TAG, "Error sending motion data: $e")
        }
    }


    override fun onStart() {
        // Starts the sensors even when sampling is disabled; the first tick then stops them.
        sensorManager.start()
        scheduleAtFixedRate(::collectAndSendSensorData, SENSOR_SAMPLING_FREQUENCY)
    }

    override fun onStop() {
        sensorManager.stop()
    }

    companion object {

        private const val SENSOR_SAMPLING_FREQUENCY = 1000L
    }
}
