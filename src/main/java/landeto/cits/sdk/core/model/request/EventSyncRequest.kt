/*
 * Builds the JSON text of an event sync request from a session id, an optional location and the
 * short events the client holds.
 */
package landeto.cits.sdk.core.model.request

import android.location.Location
import landeto.cits.sdk.core.model.response.generalObjects.ShortEvent
import landeto.cits.sdk.core.utils.Constants
import org.json.JSONArray
import org.json.JSONObject

/**
 * Lists the events the client holds, so the server can send what is missing and delete what has
 * ended.
 */
internal object EventSyncRequest {
    fun generateEventSyncRequestStr(sessionId: String, location: Location?, events: ArrayList<ShortEvent>): String =
        JSONObject().apply {
            put(Constants.Types.TYPE, Constants.Types.EVENT_SYNC_REQUEST)
            put(Constants.EventSyncRequest.ID, sessionId)
            // With no location, the position object is left out entirely rather than sent as null.
            location?.let {
                put(Constants.EventSyncRequest.POSITION, JSONObject().apply {
                    put(Constants.GPSPosition.LATITUDE, it.latitude)
                    put(Constants.GPSPosition.LONGITUDE, it.longitude)
                })
            }
            // An empty list still writes an empty events array. Each entry is the event's own
            // toJSONObject output, in list order.
            put(Constants.EventSyncRequest.EVENTS, JSONArray().apply {
                events.forEach { put(it.toJSONObject()) }
            })
        }.toString()
}
