package landeto.cits.sdk.core.model.response.special

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject

class Timestamp : BaseEvent {
    var timestamp: Long = 0L

    /**
     * The time difference between what the backend reported and instantiating this class locally.
     */
    var diff: Long = 0L

    constructor() : super()

    constructor(root: JSONObject) : super() {
        timestamp = parseTimestamp(root.getString("timestamp"))
        // Positive when the local clock is ahead. For example, local 1000 and backend 400 give
        // 600. If parsing failed, timestamp is 0 and diff equals the local epoch millis.
        diff = System.currentTimeMillis() - timestamp
        info.eventID = TYPE
        type = TYPE
    }

    companion object {

        val TYPE = "Timestamp"

        /**
         * Parse the timestamp received from the backend.
         *
         * @param timeStamp - [String] server timestamp.
         *
         * @return [Long] time stamp in milis.
         */
        private fun parseTimestamp(timeStamp: String): Long {
            // Epoch-millis digits are tried first, then the ISO pattern with milliseconds.
            // Anything else yields 0 rather than throwing.
            return try {
                timeStamp.toLong()
            } catch (e: NumberFormatException) {
                try {
                    val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                    df.timeZone = TimeZone.getTimeZone("UTC")
                    df.parse(timeStamp).time
                } catch (e1: Exception) {
                    0L
                }
            }
        }
    }
}
