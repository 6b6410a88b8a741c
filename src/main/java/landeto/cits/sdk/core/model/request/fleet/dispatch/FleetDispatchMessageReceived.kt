/*
 * Builds the acknowledgement that the dispatch message with the given ID has arrived, sent under
 * "id".
 */
package landeto.cits.sdk.core.model.request.fleet.dispatch

import landeto.cits.sdk.core.model.enums.DispatchMessageType
import org.json.JSONObject

object FleetDispatchMessageReceived {
  fun getJSONObject(messageId: String): JSONObject {
    return JSONObject().apply {
      put("type", DispatchMessageType.INFO_MESSAGE_RECEIVED.type)
      put("id", messageId)
    }
  }
}
