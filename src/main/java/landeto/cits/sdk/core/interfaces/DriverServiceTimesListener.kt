/*
 * Callback for a driver service times answer, paired with the status of the request.
 */
package landeto.cits.sdk.core.interfaces

import landeto.cits.sdk.core.model.enums.RequestStatus
import landeto.cits.sdk.core.model.response.DriverServiceTimes

interface DriverServiceTimesListener {
    /**
     * The times come only with [RequestStatus.SUCCESS].
     */
    fun onMessageReceived(response: Pair<RequestStatus, DriverServiceTimes?>)
}
