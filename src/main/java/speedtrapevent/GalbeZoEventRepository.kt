package speedtrapevent

import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.triphistory.data.model.request.GalbeZoEventRequest

/**
 * Sends the speed-trap (GalbeZo) events of a trip to the trip-history server and keeps the ones
 * that failed (app.talvera.galbezo.GalbeZoEventRepository).
 */
interface GalbeZoEventRepository {
    val pendingRequests: ArrayList<GalbeZoEventRequest>

    suspend fun sendGalbeZoEvent(request: GalbeZoEventRequest, shouldRetryIfFailed: Boolean): ResultWrapper<*>
}
