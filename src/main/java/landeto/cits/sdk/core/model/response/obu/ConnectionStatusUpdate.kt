/*
 * Decodes a module connection status update from an OBU proxy message. fromMessage unwraps the
 * message to a string with OBUProxyWrapperUtil, then Gson maps that JSON onto status, reason and
 * module. Failures are logged and give null rather than an exception.
 */
package landeto.cits.sdk.core.model.response.obu

import landeto.cits.sdk.core.interfaces.CITSLogger
import landeto.cits.sdk.core.utils.OBUProxyWrapperUtil
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class ConnectionStatusUpdate(
    @SerializedName("status") val status: String,
    @SerializedName("reason") val reason: String?,
    @SerializedName("module") val module: String
) {
    companion object {

        private const val TAG = "ConnectionStatusUpdate"

        /**
         * Returns null and logs at info level when unwrapping gives null or Gson gives null. Any
         * exception is caught, logged as an error, and also gives null.
         */
        fun fromMessage(message: String): ConnectionStatusUpdate? {
            try {
                val wrappedContent = OBUProxyWrapperUtil.unwrapAsString(message)
                if (wrappedContent != null) {
                    val gson = Gson()
                    // Gson sets fields by reflection, so status or module can still be null when
                    // their keys are missing.
                    val update: ConnectionStatusUpdate? =
                        gson.fromJson(wrappedContent, ConnectionStatusUpdate::class.java)
                    if (update != null) {
                        return update
                    }
                }
                CITSLogger.logInfo(TAG, "Could not unwrap module connection status update message")

            } catch (e: Exception) {
                CITSLogger.logError(TAG, "Error parsing module connection status update")
            }
            return null
        }
    }
}
