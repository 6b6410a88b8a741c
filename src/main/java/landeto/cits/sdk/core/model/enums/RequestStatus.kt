/*
 * Outcome of a request: success, failure, or waiting for a GPS fix.
 */
package landeto.cits.sdk.core.model.enums

enum class RequestStatus {
    SUCCESS,
    FAILED,
    WAITING_FOR_GPS
}
