/*
 * Reads and updates the odometer value through the trip-history API, wrapping each call in
 * safeApiCall.
 */
package triphistory.odometer

import app.network.safeApiCall
import javax.inject.Inject
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.triphistory.data.api.FMTripHistoryApi
import nl.talririx.triphistory.data.model.request.UpdateOdometerRequest

class RemoteOdometerDatasource @Inject constructor(
    private val api: FMTripHistoryApi
) {

    suspend fun getOdometerValue(): Double? {
        val response = safeApiCall(0) { api.getOdometerValue() }
        // Any result other than Success.ResponseWithData, or one whose data is null, yields null.
        return (response as? ResultWrapper.Success.ResponseWithData)?.data?.odoMeter
    }

    suspend fun setOdometerValue(odometer: Double): Boolean {
        val result = safeApiCall(0) { api.updateOdometerValue(UpdateOdometerRequest(odometer)) }
        // Success is taken from the wrapper's isSuccessful flag.
        return result.isSuccessful
    }

}
