package landeto.cits.sdk.core.model.request

import org.json.JSONObject

/**
 * Asks the OBU for the driver's service times; the answer is a DriverServiceTimes message of the
 * same type.
 */
internal object DriverServiceTimesRequest {
    private const val TYPE = 1

    fun driverServiceTimesRequest(): JSONObject = JSONObject().apply {
        put("type", TYPE)
    }
}
