package landeto.cits.sdk.core.model.response

import landeto.cits.sdk.core.interfaces.CITSLogger

import com.google.gson.Gson

data class DriverServiceTimes(
    val type: Int = 1,
    val success: Boolean,
    val serviceTimes: ServicesTimes
) {
    companion object {
        private const val TAG = "[DriverServiceTimesResponse]"

        /**
         * Parses a service times response message.
         *
         * @param message The message to be parsed
         * @return the parsed DriverServiceTimes, or null if parsing fails
         */
        fun fromMessage(message: String): DriverServiceTimes? {
            return try {
                // Gson skips the Kotlin constructor, so a missing type reads 0, not 1, and absent
                // serviceTimes arrives null.
                val parsedResponse: DriverServiceTimes? =
                    Gson().fromJson(message, DriverServiceTimes::class.java)

                parsedResponse
            } catch (e: Exception) {
                // Any parse failure is logged and swallowed, so callers only see null.
                CITSLogger.logError(
                    TAG,
                    "Error trying to parse DriverServiceTimesResponse response: ${e.localizedMessage}"
                )
                null
            }
        }
    }
}
