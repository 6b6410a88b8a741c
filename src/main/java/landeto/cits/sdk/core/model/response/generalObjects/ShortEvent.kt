package landeto.cits.sdk.core.model.response.generalObjects

import org.json.JSONObject

/**
 * The id and version of an event the client holds, as listed in an event sync request.
 */
class ShortEvent(event: BaseEvent) {
    val eventID: String = event.info.eventID
    val version: Int = event.info.version

    fun toJSONObject(): JSONObject = JSONObject().apply {
        put("eventID", eventID)
        put("version", version)
    }
}
