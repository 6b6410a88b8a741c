/*
 * Converts incoming tyre pressure JSON messages into TyrePressure objects and forwards them to
 * whichever listener is currently set.
 */
package landeto.cits.sdk.core.manager

import landeto.cits.sdk.core.interfaces.TyrePressureMeasurementListener
import landeto.cits.sdk.core.model.response.TyrePressure
import com.google.gson.Gson
import org.json.JSONObject

internal class CITSTyrePressureManager {
    var tyrePressureMeasurementListener: TyrePressureMeasurementListener? = null
        set(value) {
            field = value
        }

    fun handleTyrePressureMessage(message: JSONObject) {
    // When no listener is set, the safe call skips the Gson parsing entirely.
    tyrePressureMeasurementListener?.onMessageReceived(Gson().fromJson(message.toString(),
        TyrePressure::class.java))
    }
}
