/*
 * Retrofit callback that turns a parking-code validation call into a Boolean. Both paths log the
 * call through Parking4411Api.logApiCall, and the result is true only for a successful response
 * with HTTP 204.
 */
package nl.talririx.services.parking

import android.content.Context
import app.shared.common.util.logging.ApiLogger
import nl.talririx.parking.data.model.reponse.DefaultParkingResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class IsValidParkingCodeCallback(
    private val context: Context,
    private val code: String,
    private val callback: (Boolean) -> Unit
) :
    Callback<DefaultParkingResponse> {

    override fun onFailure(call: Call<DefaultParkingResponse>, t: Throwable) {
        Parking4411Api.logApiCall("4411 isValidParkingCode", call, throwable = t)
        ApiLogger.logError(ApiLogger.defaultTag(), "4411 isValidParkingCode", t)
        callback.invoke(false)
    }

    override fun onResponse(call: Call<DefaultParkingResponse>, response: Response<DefaultParkingResponse>) {
        Parking4411Api.logApiCall("4411 isValidParkingCode", call, response = response)
        if (response.isSuccessful) {
            // A successful code other than 204, such as 200, still yields false.
            callback.invoke(response.code() == 204)
        } else {
            callback.invoke(false)
        }
    }
}
