/*
 * Parses a server error message; "typeOfError" is required, and errorMessage falls back to empty
 * text.
 */
package landeto.cits.sdk.core.model.response.special

import org.json.JSONException
import org.json.JSONObject

/**
 * An "ErrorType" message of the CITS server.
 */
class ErrorType @Throws(JSONException::class) constructor(root: JSONObject) {
    val typeOfError: TypeOfError = TypeOfError.fromValue(root.getString("typeOfError"))
    val errorMessage: String = root.optString("errorMessage")

    enum class TypeOfError {
        ErrorClientUnregistered,
        Unknown;

        companion object {
            /**
             * Matches enum names exactly and case-sensitively; any other name gives Unknown.
             */
            fun fromValue(value: String): TypeOfError = values().firstOrNull { it.name == value } ?: Unknown
        }
    }
}
