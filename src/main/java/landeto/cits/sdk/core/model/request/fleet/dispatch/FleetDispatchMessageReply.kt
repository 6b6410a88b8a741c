/*
 * Builds a reply to a dispatch question, pairing the question's message ID with the chosen reply
 * option's ID.
 */
package landeto.cits.sdk.core.model.request.fleet.dispatch

import landeto.cits.sdk.core.model.enums.DispatchMessageType
import org.json.JSONObject

object FleetDispatchMessageReply {
  fun getJSONObject(messageId: String, replyOptionId: String): JSONObject {
    return JSONObject().apply {
      put("type", DispatchMessageType.REPLY_QUESTION_MESSAGE.type)
      put("repliesToMessageID", messageId)
      put("replyOptionID", replyOptionId)
    }
  }
}
