/*
 * Holds a reference code reply with its type, success flag and message, and builds it from a JSON
 * string with Gson, logging the error and returning null when parsing throws.
 */
package landeto.cits.sdk.core.model.response.fleet

import landeto.cits.sdk.core.interfaces.CITSLogger
import com.google.gson.Gson

data class ReferenceCodeResponse(
    val type: Int,
    val success: Boolean,
    val message: String
){

    companion object {

        const val TAG = "ReferenceCodeResponse"

        /**
         * Parse reference code response
         */
        fun fromMessage(message: String): ReferenceCodeResponse? {
            return try {
                // Gson fills the fields reflectively, so a JSON key that is missing can leave a
                // non-null Kotlin property holding null.
                Gson().fromJson(message, ReferenceCodeResponse::class.java)

            } catch (e: Exception) {
                CITSLogger.logError(TAG, "Error trying to parse reference code response: ${e.localizedMessage}")
                null
            }
        }
    }
}
