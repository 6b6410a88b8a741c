/*
 * Holds a typed success-or-failure event reply and turns a JSON string into one with Gson, logging
 * the error and returning null when parsing throws.
 */
package landeto.cits.sdk.core.model.response

import landeto.cits.sdk.core.interfaces.CITSLogger
import com.google.gson.Gson

data class GalbeZoEventResponse(val type: Int, val success: Boolean, val message: String) {

    companion object {

        private const val TAG = "GalbeZoEventResponse"

        fun fromMessage(message: String): GalbeZoEventResponse? {
            var response: GalbeZoEventResponse? = null

            try {
                response = Gson().fromJson(message, GalbeZoEventResponse::class.java)
            } catch (e : Exception) {
                CITSLogger.logError(TAG, "Error trying to parse GalbeZoResponse response: " + e.localizedMessage)
            }

            // Null here means parsing failed, so callers must check before use.
            return response
        }

    }
}
