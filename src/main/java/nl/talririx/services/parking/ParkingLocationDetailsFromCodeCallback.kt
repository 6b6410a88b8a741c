/*
 * A Retrofit callback that turns a single-location response into a Parking4411Result for the given
 * callback. Only an HTTP 200 yields OK with the body's content. Network failures, non-2xx codes
 * and other 2xx codes such as 204 all yield OTHER with null content. The callback is invoked
 * directly, on whatever thread Retrofit uses to deliver the result.
 */
package nl.talririx.services.parking

import android.content.Context
import nl.talririx.models.data.parking.Parking4411Result
import nl.talririx.fmcore.models.enums.ResponseStatus
import nl.talririx.services.parking.model.common.Parking4411Location
import nl.talririx.services.parking.model.responses.Parking4411ResponseSingleLocation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ParkingLocationDetailsFromCodeCallback(
    private val context: Context,
    private val locationCode: String,
    private val countryCode: String,
    private val callback: (Parking4411Result<Parking4411Location>) -> Unit
) : Callback<Parking4411ResponseSingleLocation> {

    /**
     * Retrofit calls this on network or conversion errors; the throwable is logged and not passed
     * on.
     */
    override fun onFailure(call: Call<Parking4411ResponseSingleLocation>, t: Throwable) {
        Parking4411Api.logApiCall("getParkingLocationDetailsFromCode", call, throwable = t)
        val result = Parking4411Result<Parking4411Location>(ResponseStatus.OTHER, null)
        callback.invoke(result)
    }

    override fun onResponse(
        call: Call<Parking4411ResponseSingleLocation>,
        response: Response<Parking4411ResponseSingleLocation>
    ) {
        // Every response is logged before its status is checked.
        Parking4411Api.logApiCall("getParkingLocationDetailsFromCode", call, response)
        if (response.isSuccessful) {
            // A successful response with a code other than 200 is reported as OTHER with null content.
            if (response.code() == 200) {
                // Content can still be null when the body is empty.
                val result = Parking4411Result<Parking4411Location>(ResponseStatus.OK, response.body()?.content)
                callback.invoke(result)
            } else {
                val result = Parking4411Result<Parking4411Location>(ResponseStatus.OTHER, null)
                callback.invoke(result)
            }
        } else {
            // For a non-2xx code such as 404, the code itself is not kept; the caller sees only
            // OTHER.
            val result = Parking4411Result<Parking4411Location>(ResponseStatus.OTHER, null)
            callback.invoke(result)
        }
    }
}
