/*
 * Turns a server result string into a status and decides whether a retry is allowed.
 */
package nl.talririx.fmcore.models.enums

enum class UpdateStatus {
    SUCCESS,
    BAD_REQUEST,
    UNAUTHORIZED,
    INTERNAL_SERVER_ERROR,
    UNKNOWN;

    companion object {
        /**
         * The match is exact and case-sensitive; for example, "Success" or "bad_request" gives
         * UNKNOWN.
         */
        fun fromResult(result: String) = when (result) {
            "success" -> SUCCESS
            "badrequest" -> BAD_REQUEST
            "unauthorized" -> UNAUTHORIZED
            "internal_server_error" -> INTERNAL_SERVER_ERROR
            else -> UNKNOWN
        }
    }

    /**
     * Only BAD_REQUEST and INTERNAL_SERVER_ERROR refuse a retry; UNKNOWN and UNAUTHORIZED allow
     * it.
     */
    fun allowedToRetry() : Boolean {
        return when (this) {
            BAD_REQUEST -> false
            INTERNAL_SERVER_ERROR -> false
            else -> true
        }
    }
}
