/*
 * Base for Company Module messages: each subclass exposes an integer type, and fromMessage parses
 * JSON into a chosen subclass with Gson.
 */
package landeto.cits.sdk.core.model.response.fleet.company

import landeto.cits.sdk.core.interfaces.CITSLogger

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import kotlin.reflect.KClass

abstract class CompanyModuleMessage {
    companion object {
        private const val TAG = "CompanyModuleMessage"

        fun <T : CompanyModuleMessage> fromMessage(message: String, type: KClass<T>): T? {
            // Only JsonSyntaxException is caught here; it is logged and turned into null, while
            // other exceptions reach the caller.
            return try {
                Gson().fromJson(message, type.java)
            } catch (e: JsonSyntaxException) {
                CITSLogger.logError(
                    TAG,
                    "Error parsing message with type: $type from Company Module: ${e.localizedMessage}"
                )
                null
            }
        }
    }

    abstract val type: Int
}
