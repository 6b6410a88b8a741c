package landeto.cits.sdk.core.model.request

import landeto.cits.sdk.core.utils.Constants
import org.json.JSONObject

/**
 * Tells the CITS server that the client received a version of an event.
 */
internal object EventConfirmation {
    fun generateEventConfirmationStr(eventId: String, timestamp: String, version: Int): String =
        JSONObject().apply {
            put(Constants.Types.TYPE, Constants.Types.EVENT_CONFIRMATION)
            put(Constants.EventConfirmation.EVENT_ID, eventId)
            put(Constants.EventConfirmation.VERSION, version)
            put(Constants.EventConfirmation.TIMESTAMP, timestamp)
        }.toString()
}
