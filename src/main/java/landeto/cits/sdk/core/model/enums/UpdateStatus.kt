/*
 * Turns a result string into an update status; the match is exact and case-sensitive, so "Success"
 * or any unlisted value becomes UNKNOWN rather than throwing.
 */
package landeto.cits.sdk.core.model.enums

enum class UpdateStatus {
    SUCCESS,
    BAD_REQUEST,
    UNAUTHORIZED,
    INTERNAL_SERVER_ERROR,
    UNKNOWN;

    companion object {
        fun fromResult(result: String) : UpdateStatus {
            return when(result) {
                "success" -> SUCCESS
                "badrequest" -> BAD_REQUEST
                "unauthorized" -> UNAUTHORIZED
                "internal_server_error" -> INTERNAL_SERVER_ERROR
                else -> UNKNOWN
            }
        }
    }
}
