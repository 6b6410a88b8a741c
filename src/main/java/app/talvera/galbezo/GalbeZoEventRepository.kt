/*
 * Sends a trip-history event request through the injected API inside safeApiCall and logs the
 * result's debug message. Failed requests sent with shouldRetryIfFailed false are kept in
 * pendingRequests.
 */
package app.talvera.galbezo

import app.network.safeApiCall
import javax.inject.Inject
import logging2.AppLogger
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.triphistory.data.api.FMTripHistoryApi
import nl.talririx.triphistory.data.model.request.GalbeZoEventRequest

class GalbeZoEventRepository @Inject constructor(
    private val api: FMTripHistoryApi
) : speedtrapevent.GalbeZoEventRepository {
    override val pendingRequests: ArrayList<GalbeZoEventRequest> = arrayListOf()

    override suspend fun sendGalbeZoEvent(request: GalbeZoEventRequest, shouldRetryIfFailed: Boolean): ResultWrapper<*> {
        val result: ResultWrapper<*> = safeApiCall(0) { api.sendGalbeZoEvent(request) }
        AppLogger.log("[TalveRa] [DefaultTalveRaGalbeZoEventRepository] sendGalbeZoEvent: " + result.debugMessage())

        // A request is added to pendingRequests only when the call fails and shouldRetryIfFailed
        // is false. On success, or with the flag set, nothing is stored, and the result is
        // returned either way.
        if (!result.isSuccessful) {
            if (!shouldRetryIfFailed) {
                pendingRequests.add(request)
            }
        }

        return result
    }
}
