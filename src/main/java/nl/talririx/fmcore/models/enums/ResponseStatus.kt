/*
 * Classifies a response outcome and gives each outcome a fixed key and a success flag.
 */
package nl.talririx.fmcore.models.enums

enum class ResponseStatus {
    OK,
    INVALID_PAYMENT_METHOD,
    INVALID_TOKEN,
    INVALID_CONTENT,
    NO_RESPONSE,
    NOT_FOUND,
    OTHER;

    /**
     * Every status has its own branch except OTHER, which reaches else and gets
     * error_unknown_reason.
     */
    val description: String get() {
        return when (this) {
            OK -> "ok"
            INVALID_PAYMENT_METHOD -> "error_payment_invalid"
            INVALID_TOKEN -> "error_invalid_token"
            INVALID_CONTENT -> "error_invalid_content"
            NO_RESPONSE -> "error_no_response"
            NOT_FOUND -> "error_404"
            else -> "error_unknown_reason"
        }
    }
    /**
     * True only for OK.
     */
    val isSuccess :Boolean
        get() = this == OK
}
