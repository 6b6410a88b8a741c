/*
 * Loads a parking location by its code through a blocking request on an Anko background context.
 * It adds the user's country as a query parameter and returns the result on the UI thread. invoke
 * builds an authorized GET, maps the HTTP response to a ResponseStatus and parses the JSON
 * envelope. Content is set only when both the HTTP status is a success and the envelope's own
 * status code is 200. The response is closed before the callback.
 */
package nl.talririx.services.parking

import android.content.Context
import app.location.cache.CountrySettings
import app.common.base.logging.AppLog
import nl.talririx.fmcore.data.enums.UserCountries
import app.shared.common.util.logging.ApiLogger
import app.shared.common.util.logging.ErrorReporter
import app.shared.common.util.network.WebserviceClient
import nl.talririx.models.data.parking.Parking4411Result
import nl.talririx.services.parking.model.common.Parking4411Location
import nl.talririx.services.parking.model.responses.Parking4411ResponseSingleLocation
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class ParkingLocationDetailsFromCodeOldBlock(
    private val locationCode: String,
    private val context: Context,
    private val callback: (Parking4411Result<Parking4411Location>) -> Unit
) : (AnkoAsyncContext<Parking4411Api>) -> Unit {
    override fun invoke(receiver: AnkoAsyncContext<Parking4411Api>) {
        // The location code is put into the URL template with String.format.
        val url = Parking4411Api.URL_GET_LOCATION.format(locationCode)

        // Country parameter
        val country: String = UserCountries.getCountryCode(CountrySettings.country).uppercase()

        // Append the URL parameters
        val urlBuilder = url.toHttpUrlOrNull()?.newBuilder()
        // toHttpUrlOrNull returns null for an unparsable URL, in which case the country parameter
        // is not added.
        urlBuilder?.addQueryParameter("country", country)

        val builder = WebserviceClient.getInstance(context).newRequestBuilder(context, urlBuilder.toString())
        builder.addHeader("Authorization", "Bearer ${Parking4411Api.getOAuthToken(context)}")
        builder.get()
        val request = builder.build()
        val response = Parking4411Api.executeRequest(request)
        val responseStatus = Parking4411Api.getResponseStatus(context, response)
        // The content stays null unless it is replaced below.
        var result = Parking4411Result<Parking4411Location>(responseStatus, null)
        // Records the raw HTTP code, which is null when there was no response.
        AppLog.trackResponseCode(response?.code, "retrieve parking zone")

        ApiLogger.log(message = "4411 getParkingLocationDetailsFromCodeOld $responseStatus")
        if (responseStatus.isSuccess) { // Only if the request was successful
            try {
                val locationResponseObject = Parking4411Api.gson.fromJson(response?.body?.string(), Parking4411ResponseSingleLocation::class.java)
                // This checks the status inside the JSON envelope, not the HTTP status. For
                // example, HTTP 200 with an envelope code of 404 keeps the success status but null
                // content.
                if (locationResponseObject.status.code == 200) {
                    result = Parking4411Result(responseStatus, locationResponseObject.content)
                }
            } catch (e: Throwable) {
                // Parse errors are reported with their message, and the result keeps null content.
                ErrorReporter.report(receiver, "[getParkingLocationDetailsFromCode] Error 4411 parsing response; $responseStatus; ${e.message}")
            }
        } else {
            ErrorReporter.report(receiver, "[getParkingLocationDetailsFromCode] Error 4411; $responseStatus")
        }
        response?.close()
        // The callback always runs, including for INVALID_TOKEN.
        receiver.uiThread {
            callback(result)
        }
    }
}
