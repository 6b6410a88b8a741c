package landeto.cits.sdk.core.model.data

import landeto.cits.sdk.core.model.enums.UpdateStatus

/**
 * Wraps a raw status string that is mapped through UpdateStatus only when a retry decision is
 * needed.
 */
class SimpleResponse(val status: String) {

    /**
     * Indicates if an update is allowed to be repeated. Bad requests and internal server errors are not retried.
     *
     * @return True if an update with the same content can be re-done at a later point in time.
     */
    fun allowedToRetry(): Boolean =
        when (UpdateStatus.fromResult(status)) {
            // Any status other than these two allows a retry.
            UpdateStatus.BAD_REQUEST -> false
            UpdateStatus.INTERNAL_SERVER_ERROR -> false
            else -> true
        }
}
